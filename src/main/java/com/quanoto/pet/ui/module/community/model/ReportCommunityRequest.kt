package com.quanoto.pet.ui.module.community.model

/**
 * 帖子存在异常时举报
 */
data class ReportCommunityRequest(
    val userId: String,
    val communityId: String,
    val reportId:Int
)
