package com.quanoto.pet.ui.module.community.model

/**
 *
 * userId	 	string
 * pageNum		integer
 * pageSize	 	integer
 */
data class CommunityRequest(
    var userId : String,
    var pageNum : Int, // 第几页
    var pageSize : Int, // 每页多少条
)
