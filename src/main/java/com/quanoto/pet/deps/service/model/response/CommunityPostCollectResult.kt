package com.quanoto.pet.deps.service.model.response

/**
 * 功能描述：社群投稿收藏操作
 */
data class CommunityPostCollectResult(
        var communityId: String,
        var isCommunityCollect: Int = 0
)
