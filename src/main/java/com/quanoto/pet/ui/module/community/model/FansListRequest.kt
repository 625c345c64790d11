package com.quanoto.pet.ui.module.community.model

/**
 * 粉丝列表请求参数
 */
data class FansListRequest(
    val userId: String,  // 用户ID，获取该用户的粉丝列表
    val pageNum: Int,
    val pageSize: Int
)
