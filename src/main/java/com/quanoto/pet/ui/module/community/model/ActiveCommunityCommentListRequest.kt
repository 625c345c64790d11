/*
 * Holds the user id and page number and size as Ints.
 */
package com.quanoto.pet.ui.module.community.model

data class ActiveCommunityCommentListRequest(
    val userId: Int,
    val pageNum: Int,
    val pageSize: Int
)
