/*
 * Holds one page of like rows, with a total count and a flag for whether more pages follow.
 */
package com.quanoto.pet.ui.module.community.model

data class ActiveCommunityLikeListData(
    val total:Int,
    val hasNext:Boolean,
    val rows:List<ActiveCommunityLikeUser>
)
