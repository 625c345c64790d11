package com.quanoto.pet.bean.community

// 响应体
data class UserHomePageResponse(
    val code: Int,
    val message: String,
    val data: UserHomePageData,
    val bizCode: String
)
