package com.quanoto.pet.ui.module.community.api

import com.google.gson.annotations.SerializedName

/**
 * 统一API响应包装类
 */
data class ApiResponse<T>(
    @SerializedName("code") var code: Int = 0,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: T? = null
) {
    /**
     * 判断请求是否成功
     */
    fun isSuccess(): Boolean = code == 0 || code == 200
}
