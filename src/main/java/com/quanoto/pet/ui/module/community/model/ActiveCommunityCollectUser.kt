/*
 * Holds one row of a collect list; userId is a String here, unlike the Int in the request, and
 * read_status is an Int.
 */
package com.quanoto.pet.ui.module.community.model

data class ActiveCommunityCollectUser(
    val userId: String,
    val nickName: String,
    val profileUrl: String,
    val createTime: String,
    val communityId: String,
    val coverUrl: String,
    val read_status: Int
)
