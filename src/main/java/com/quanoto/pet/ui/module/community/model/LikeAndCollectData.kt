/*
 * Two counters, likes and collections, both defaulting to zero.
 */
package com.quanoto.pet.ui.module.community.model

data class LikeAndCollectData(
    val likeCount: Int = 0,
    val collentCount: Int = 0,
)
