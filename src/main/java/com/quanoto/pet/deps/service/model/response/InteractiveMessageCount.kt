package com.quanoto.pet.deps.service.model.response

/**
 * 交互消息数量
 *
 * @param focusCount 关注数
 * @param likeCount 点赞数
 * @param collectCount 收藏数
 */
data class InteractiveMessageCount(
    val totalCount: Int,
    val focusCount: Int,
    val likeCount: Int,
    val collectCount: Int,
    val commentCount: Int,
    val commentReplyCount: Int,
)
