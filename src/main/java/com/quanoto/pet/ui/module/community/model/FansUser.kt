package com.quanoto.pet.ui.module.community.model

/**
 * 粉丝用户项
 */
data class FansUser(
    val userId: String,
    val nickName: String,
    val profileUrl: String,
    val introduce: String?,
    val createTime: String?,
    val isUserFocus: Int
)
