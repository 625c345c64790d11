/*
 * Holds one post of a like list: author, title, cover size and counters.
 */
package com.quanoto.pet.ui.module.community.model

/**
 * Only userId has a default, an empty string; the like flag is a nullable string, not a Boolean.
 */
data class CommunityLikeItem(
    val communityId : Int,
    val isCommunityLike : String?, // 是否点赞
    val userId : String = "",
    val nickName : String?,
    val profileUrl : String?,
    val title : String?,
    val type: Int,
    val source: Int,
    val coverUrl : String?,
    val fileWidth : Int,
    val fileHeight : Int,
    val browseCount : Int,
    val likeCount : Int,
    val collectCount : Int,
    val commentCount : Int,
    val recommendCount : Int,
    val forwardCount : Int,
    val shareCount : Int
)
