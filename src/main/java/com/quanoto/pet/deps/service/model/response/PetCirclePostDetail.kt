package com.quanoto.pet.deps.service.model.response

/**
 * Response model for one circle post as returned by the service. Only communityId and the
 * counters, flags and codes carry defaults; the other fields must be given on construction. Yes/no
 * fields such as isTopping and isUserFocus are Ints that default to 0.
 */
data class PetCirclePostDetail(
    // 帖子id
    var communityId: String = "",
    // 帖子作者id
    var userId: String,
    // 作者昵称
    var nickName: String,
    // 作者头像
    var profileUrl: String,
    // 社区分类id
    var categoryId: Int,
    // 标题
    var title: String,
    // 内容
    var content: String,
    // 帖子附件
    val attachment: List<PostAttachment>,
    // 帖子的话题
    val topicOutputs: List<TopicOutput>,
    //封面
    var coverUrl: String,
    // 宽度
    var fileWidth: Int = 0,
    // 高度
    var fileHeight: Int = 0,
    // 浏览量
    var browseCount: Int = 0,
    // 喜欢数
    var likeCount: Int = 0,
    // 收藏数
    var collectCount: Int = 0,
    // 评论数
    var commentCount: Int = 0,
    // 推荐数
    var recommendCount: Int = 0,
    // 转发数
    var forwardCount: Int = 0,
    // 分享数
    var shareCount: Int = 0,
    // 类型
    var type: Int = 1,
    // 帖子来源
    var source: Int = 1,
    // 状态
    var status: Int = 1,
    // 是否置顶
    var isTopping: Int = 0,
    // 创建省份
    var createProvince: String,
    // 创建时间
    var createTime: String,
    // 是否关注该用户
    var isUserFocus: Int = 0,
    // 是否对帖子点赞
    var isCommunityLike: Int = 0,
    // 是否对帖子收藏
    var isCommunityCollect: Int = 0,
    //是否对评论点赞
    var isCommentLike: Int = 0,
)
