package com.quanoto.pet.ui.module.community.model

/**
 * 关注用户请求体
 */
data class FocusUserRequest(
    val userId: String,
    val focusUserId: String
)
