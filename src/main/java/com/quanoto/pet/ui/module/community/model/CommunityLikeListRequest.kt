package com.quanoto.pet.ui.module.community.model

/**
 *
 * userId	 	string
 * pageNum		integer
 * pageSize	 	integer
 */
data class CommunityLikeListRequest(
    val userId : String,
    val pageNum : Int, // 第几页
    val pageSize : Int, // 每页多少条
)
