package com.quanoto.pet.ui.module.community.model

/**
 * 收藏社区帖子请求数据类
 * @property userId 用户ID
 * @property communityId 社区ID
 */
data class CollectCommunityRequest(
    val userId: Int,
    val communityId: Int
)
