package com.quanoto.pet.ui.module.community.model

/**
 * 点赞列表结果数据
 */
data class CommunityLikeListResponse(
    val code: Int,
    val message: String?,
    val data: CommunityLikeListData?
)
