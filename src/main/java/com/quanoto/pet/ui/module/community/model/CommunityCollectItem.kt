/*
 * Immutable value holder for one collect-list entry: author fields, title, cover dimensions and
 * several counters, with no behaviour of its own.
 */
package com.quanoto.pet.ui.module.community.model

/**
 * userId is the only field with a default, so construction may omit it; most other text fields
 * accept null.
 */
data class CommunityCollectItem(
    val communityId: Int,
    val isCommunityLike: String?,
    val userId: String = "",
    val nickName: String?,
    val profileUrl: String?,
    val title: String?,
    val type: Int,
    val source: Int,
    val coverUrl: String?,
    val fileWidth: Int,
    val fileHeight: Int,
    val browseCount: Int,
    val likeCount: Int,
    val collectCount: Int,
    val commentCount: Int,
    val recommendCount: Int,
    val forwardCount: Int,
    val shareCount: Int
)
