package com.quanoto.pet.ui.module.community.model

/**
 * 添加评论请求数据类
 */
data class AddCommentRequest(
    val userId: String,
    val communityId: String,
    val content: String
)
