/*
 * Holds one page of ActiveCommunityCollectUser rows, plus total and hasNext.
 */
package com.quanoto.pet.ui.module.community.model

data class ActiveCommunityCollectListData(
    val total: Int,
    val hasNext: Boolean,
    val rows: List<ActiveCommunityCollectUser>
)
