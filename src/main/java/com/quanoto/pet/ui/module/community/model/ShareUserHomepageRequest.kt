package com.quanoto.pet.ui.module.community.model

/**
 * 社区用户主页分享请求
 */
data class ShareUserHomepageRequest(
    val userId: String, // 主页用户号
    val shareUserId: String // 分享用户ID
)
