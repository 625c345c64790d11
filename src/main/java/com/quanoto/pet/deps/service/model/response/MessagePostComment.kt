package com.quanoto.pet.deps.service.model.response

/**
 * 动态评论信息
 *
 * @param coverUrl 动态封面图片地址
 */
data class MessagePostComment(
    val userId: String,
    val nickName: String,
    val profileUrl: String,
    val commentTime: String,
    val communityId: String,
    val communityType: Int = 1,
    val coverUrl: String,
    val commentContent: String,
    val readStatus: Int = 0,
)
