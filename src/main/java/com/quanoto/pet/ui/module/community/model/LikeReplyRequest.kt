package com.quanoto.pet.ui.module.community.model

/**
 * 点赞/取消点赞评论回复请求
 */
data class LikeReplyRequest(
    val userId: String,
    val communityId: Int,
    val commentId: Int,
    val replyId: String,
)
