package com.quanoto.pet.ui.module.community.model

/**
 * 评论信息
 */
data class Reply(
    val userId: Int,
    val nickName: String,
    val profileUrl: String,
    val replyId:Int,
    val replyContent: String,
    val replyIp: String,
    val replyProvince: String,
    val replyCity: String,
    val replyTime: String,
    val replyCount: Int,
    var likeCount: Int,
    val isreplyLike: String
)
