/*
 * Carries the paging query for another user's posts as seen by the current user.
 */
package com.quanoto.pet.ui.module.community.model

data class OthersHomePageCommunityListRequest(
    val userId: String,        // 当前用户ID
    val othersUserId: String,  // 对方用户ID
    val pageNum: Int,          // 第N页
    val pageSize: Int          // 每页多少条
)
