/*
 * Identifies a comment's reply list to fetch; paging defaults to page 1 with 20 rows.
 */
package com.quanoto.pet.ui.module.community.model

data class ReplyListRequest(
    val userId: String,
    val communityId: String,
    val commentId: String,
    val pageNum: Int=1,
    val pageSize: Int=20
)
