package com.quanoto.pet.bean.community

// 请求体
data class UserHomePageRequest(
    val userId: String
)
