package com.quanoto.pet.ui.module.community.model

/**
 * 社区详情页分享请求
 */
data class ShareCommunityDetailRequest(
    val communityId: String
)
