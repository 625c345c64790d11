/*
 * Paging parameters for requesting one page of collect items for a userId.
 */
package com.quanoto.pet.ui.module.community.model

data class CommunityCollectListRequest(
    val userId: String,
    val pageNum: Int,
    val pageSize: Int
)
