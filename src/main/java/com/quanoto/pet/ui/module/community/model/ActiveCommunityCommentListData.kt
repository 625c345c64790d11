/*
 * Holds one page of ActiveCommunityCommentUser rows, plus total and hasNext.
 */
package com.quanoto.pet.ui.module.community.model

data class ActiveCommunityCommentListData(
    val total: Int,
    val hasNext: Boolean,
    val rows: List<ActiveCommunityCommentUser>
)
