package com.quanoto.pet.ui.module.community.model

/**
 * 修改用户信息请求 - POST /user/info/modify
 */
data class ModifyUserInfoRequest(
    val userId: String,
    val profileUrl: String,
    val nickName: String,
    val sex: Int,
    val introduce: String,
)
