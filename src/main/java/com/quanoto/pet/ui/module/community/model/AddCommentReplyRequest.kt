package com.quanoto.pet.ui.module.community.model

/**
 * 添加评论回复请求数据类
 * @property userId 用户ID
 * @property communityId 社区ID
 * @property commentId 父评论ID
 * @property content 回复内容
 */
data class AddCommentReplyRequest(
    val userId: String,
    val communityId: String,
    val commentId: String,  // 父评论ID
    val content: String
)
