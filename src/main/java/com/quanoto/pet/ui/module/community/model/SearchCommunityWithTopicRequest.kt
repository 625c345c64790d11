package com.quanoto.pet.ui.module.community.model

/**
 * 按话题搜索社区帖子列表请求
 */
data class SearchCommunityWithTopicRequest(
    val userId: String,
    val topicId: Int,
    val pageNum: Int = 1,
    val pageSize: Int = 20
)
