package com.quanoto.pet.deps.service.model.response

/**
 * 点赞数 收藏数
 **/
data class LikeAndCollectCount(val likeCount: Int, val collentCount: Int)
