/*
 * Asks for one page of comments in a community, defaulting to the first page with 20 comments per
 * page.
 */
package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

data class CommentListRequest(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("communityId")
    val communityId: String,
    @SerializedName("pageNum")
    val pageNum: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 20
)
