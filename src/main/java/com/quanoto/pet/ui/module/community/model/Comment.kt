package com.quanoto.pet.ui.module.community.model

/**
 * 评论数据类
 * @property id 评论ID
 * @property userId 用户ID
 * @property communityId 社区ID
 * @property username 用户名
 * @property avatar 用户头像URL
 * @property content 评论内容
 * @property createTime 评论创建时间戳
 * @property likeCount 评论点赞数
 * @property isLiked 用户是否已点赞该评论
 * @property commentCity 评论用户所在城市
 */
data class Comment(
    val id: String,
    val userId: String,
    val communityId: String,
    val username: String?,
    val avatar: String?,
    val content: String,
    val createTime: Long,
    var likeCount: Int = 0,
    var isLiked: Boolean = false,  // 用户是否已点赞
    val commentCity: String? = null  // 评论用户所在城市
)
