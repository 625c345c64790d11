package com.quanoto.pet.ui.module.community.model

/**
 * 社区详情页分享响应
 */
data class ShareCommunityDetailResponse(
    val code: Int,
    val message: String,
    val data: Any?,
    val bizCode: String
)
