/*
 * Paging parameters naming a user id, a page number and the number of rows per page.
 */
package com.quanoto.pet.ui.module.community.model

data class ActiveCommunityLikeListRequest(
    val userId:Int,
    val pageNum:Int,
    val pageSize:Int
)
