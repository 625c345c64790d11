package com.quanoto.pet.ui.module.community.model

/**
 * 社区话题分享响应
 */
data class ShareCommunityTopicResponse(
    val code: Int,
    val message: String,
    val data: Any?,
    val bizCode: String
)
