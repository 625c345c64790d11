package com.quanoto.pet.ui.module.community.model

/**
 * 评论存在异常时举报
 */
data class ReportCommunityCommentRequest(
    val userId: String,
    val communityId: String,
    val communityCommentId: String,
    val reportId:Int
)
