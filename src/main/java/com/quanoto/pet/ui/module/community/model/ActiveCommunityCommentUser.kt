/*
 * Immutable holder for one comment entry: the commenter, the post id and cover, the comment text
 * and a read-status flag.
 */
package com.quanoto.pet.ui.module.community.model

data class ActiveCommunityCommentUser(
    val userId: Int,
    val nickName:String,
    val profileUrl:String,
    val commentTime:String,
    val communityId:Int,
    val coverUrl:String,
    val commentId:Int,
    val commentContent:String,
    val read_status:Int
)
