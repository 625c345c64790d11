package com.quanoto.pet.ui.module.community.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 社区动态帖子模型。
 */
@StabilityInferred(parameters = 0)
data class PetPost(
    /** 动态ID */
    var communityId: String = "",
    /** 社区点赞状态：当前用户是否已对该动态点赞 */
    var isCommunityLike: Int = 0,
    /** 作者用户ID */
    var userId: String,
    /** 作者昵称 */
    var nickName: String,
    /** 作者头像 */
    var profileUrl: String,
    /** 标题/内容 */
    var title: String,
    /** 类型 */
    var type: Int = 1,
    /** 来源 */
    var source: Int = 1,
    /** 封面图/视频封面 */
    var coverUrl: String,
    var fileWidth: Int = 0,
    var fileHeight: Int = 0,
    /** 浏览数 */
    var browseCount: Int = 0,
    /** 点赞数 */
    var likeCount: Int = 0,
    /** 收藏数 */
    var collectCount: Int = 0,
    /** 评论数 */
    var commentCount: Int = 0,
    /** 推荐数 */
    var recommendCount: Int = 0,
    /** 转发数 */
    var forwardCount: Int = 0,
    /** 分享数 */
    var shareCount: Int = 0,
    /** 简介 */
    var introduce: String? = null,
    /** 图片 Url 列表 */
    var images: List<String> = emptyList(),
    /** 视频播放地址 */
    var videoUrl: String? = null
)
