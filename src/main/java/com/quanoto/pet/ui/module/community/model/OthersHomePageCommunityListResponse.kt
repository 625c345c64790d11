/*
 * Wraps the server reply for that list: a status code, its message, and page data, which is
 * nullable and may be absent.
 */
package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

data class OthersHomePageCommunityListResponse(
    @SerializedName("code") val code: Int,  // 状态码
    @SerializedName("message") val message: String,  // 错误信息
    @SerializedName("data") val data: OthersHomePageCommunityListData?  // 响应数据对象
)
