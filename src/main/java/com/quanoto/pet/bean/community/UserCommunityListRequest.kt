package com.quanoto.pet.bean.community

/**
 * 用户社区列表请求数据
 */
data class UserCommunityListRequest(
    val userId: String,
    val pageNum: Int,
    val pageSize: Int
)
