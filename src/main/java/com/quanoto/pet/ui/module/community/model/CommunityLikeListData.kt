/*
 * One page of like-list rows, with the total and a next-page flag.
 */
package com.quanoto.pet.ui.module.community.model

data class CommunityLikeListData(
    val total : Int,
    val hasNext : Boolean, // 是否有下一页
    val rows : List<CommunityLikeItem>
)
