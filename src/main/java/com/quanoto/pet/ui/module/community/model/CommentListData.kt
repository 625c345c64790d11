/*
 * One page of comments: the total count, whether a next page exists, and the rows themselves.
 */
package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

data class CommentListData(
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("hasNext")
    val hasNext: Boolean = false,
    @SerializedName("rows")
    val rows: List<CommentItem> = emptyList()
)
