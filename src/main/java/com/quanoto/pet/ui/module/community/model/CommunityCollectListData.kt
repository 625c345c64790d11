/*
 * One page of collect items, with a total count and a hasNext flag for paging.
 */
package com.quanoto.pet.ui.module.community.model

data class CommunityCollectListData(
    val total: Int,
    val hasNext: Boolean,
    val rows: List<CommunityCollectItem>
)
