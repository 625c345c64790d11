package com.quanoto.pet.bean.community

/**
 * 用户社区列表响应数据
 */
data class UserCommunityListResponse(
    val code: Int,
    val message: String,
    val data: UserCommunityListData?,
    val bizCode: String
)
