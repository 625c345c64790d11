/*
 * Immutable response model for a favorite on a community post; communityType defaults to 1 and
 * readStatus to 0 when omitted.
 */
package com.quanoto.pet.deps.service.model.response

data class MessagePostFavorite(
    val userId: String,
    val nickName: String,
    val profileUrl: String,
    val createTime: String,
    val communityId: String,
    val communityType: Int = 1,  // 动态类型
    val coverUrl: String,
    val readStatus: Int = 0,   // 已读状态
)
