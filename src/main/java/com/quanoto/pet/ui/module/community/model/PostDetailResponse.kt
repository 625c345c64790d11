/*
 * Holds the detail endpoint's reply as filled by Gson: code, message, bizCode and an optional
 * PostDetail payload, with isSuccess judging the outcome.
 */
package com.quanoto.pet.ui.module.community.model

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

/**
 * 动态详情响应。
 * 兼容 0/200 两种成功码。
 */
@StabilityInferred(parameters = 0)
data class PostDetailResponse(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: PostDetail? = null,
    @SerializedName("bizCode") val bizCode: String? = null
) {
    /**
     * Only code counts, so code 200 with null data still returns true.
     */
    fun isSuccess(): Boolean = code == 0 || code == 200
}
