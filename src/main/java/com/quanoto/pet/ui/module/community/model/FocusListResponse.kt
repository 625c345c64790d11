/*
 * Wraps the focus list reply as a status code, a message and optional data.
 */
package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

/**
 * isSuccess treats both 0 and 200 as success, and data may still be null.
 */
data class FocusListResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: FocusListData?
) {
    /**
     * 判断是否成功
     */
    fun isSuccess(): Boolean = code == 0 || code == 200
}
