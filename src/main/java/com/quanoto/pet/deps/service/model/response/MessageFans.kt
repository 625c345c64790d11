/*
 * Plain data holder for a fan message; only introduce and readStatus (0) have defaults, so
 * createTime and isUserFocus must be passed, even if null.
 */
package com.quanoto.pet.deps.service.model.response

data class MessageFans(
    val userId: String,
    val nickName: String,
    val profileUrl: String,
    val introduce: String? = null,
    val createTime: String?,
    val isUserFocus: Int?,
    val readStatus: Int = 0,
)
