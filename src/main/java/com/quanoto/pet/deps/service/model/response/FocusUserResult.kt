package com.quanoto.pet.deps.service.model.response

/**
 * 功能描述：关注用户操作结果
 */
data class FocusUserResult(
        var userId: String,
        var isUserFocus: Int = 0
)
