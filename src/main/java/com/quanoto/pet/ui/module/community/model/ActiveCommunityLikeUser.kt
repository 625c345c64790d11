/*
 * Holds one like entry; unlike the comment model, the user id and post id are strings here.
 */
package com.quanoto.pet.ui.module.community.model

data class ActiveCommunityLikeUser(
    val userId:String,
    val nickName:String,
    val profileUrl:String,
    val createTime:String,
    val communityId:String,
    val coverUrl:String,
    val read_status:Int
)
