package com.quanoto.pet.deps.service.model.response

/**
 * 社区消息
 */
data class MessagePostCommentAndReply(
    val userId: String,
    val nickName: String,
    val profileUrl: String,
    val commentId: String,
    val commentType: Int,        // 评论类型
    val commentTime: String,
    val replyTime: String,
    val communityId: String,
    val communityType: Int = 1,  // 动态类型
    val coverUrl: String,
    val commentContent: String,
    val commentReplyContent: String,
    val readStatus: Int = 0,   // 已读状态
)
