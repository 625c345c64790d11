/*
 * Wraps a comment page with a status code; isSuccess accepts either 0 or 200, and data may be
 * null.
 */
package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

data class CommentListResponse(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: CommentListData? = null
) {
    val isSuccess: Boolean get() = code == 0 || code == 200
}
