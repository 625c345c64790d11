package com.quanoto.pet.deps.service.model.response

/**
 * 功能描述：社群投稿点赞操作
 */
data class CommunityPostLikeResult(
        var communityId: String,
        var isCommunityLike: Int = 0
)
