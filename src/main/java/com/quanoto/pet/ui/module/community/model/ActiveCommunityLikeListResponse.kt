/*
 * Wraps a status code and message around an optional page of likes, so data may be null.
 */
package com.quanoto.pet.ui.module.community.model

data class ActiveCommunityLikeListResponse(
    val code:Int,
    val message:String,
    val data:ActiveCommunityLikeListData?
)
