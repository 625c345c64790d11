package com.quanoto.pet.ui.module.community.model

/**
 * 社区话题分享请求
 */
data class ShareCommunityTopicRequest(
    val topicId: Int // 话题id
)
