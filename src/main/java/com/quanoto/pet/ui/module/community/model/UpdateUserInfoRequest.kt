package com.quanoto.pet.ui.module.community.model

/**
 * 更新用户信息请求数据类
 */
data class UpdateUserInfoRequest(
    val userId: String,
    val nickName: String,
    val sex: Int,
    val profileUrl: String = "",
    val introduce: String = ""
)
