/*
 * Read-only record for one community item: author fields, media size and counters, with equality
 * and copy supplied by the data class.
 */
package com.quanoto.pet.bean.community

/**
 * isCommunityLike is typed String rather than Boolean, so any check on it compares text.
 */
data class UserCommunityItem(
    val communityId: Int,
    val isCommunityLike: String,
    val userId: String,
    val nickName: String,
    val profileUrl: String,
    val title: String,
    val type: Int,
    val source: Int,
    val coverUrl: String,
    val fileWidth: Int,
    val fileHeight: Int,
    val browseCount: Int,
    val likeCount: Int,
    val collectCount: Int,
    val commentCount: Int,
    val recommendCount: Int,
    val forwardCount: Int,
    val shareCount: Int,
)
