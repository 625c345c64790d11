/*
 * Describes one followed user.
 */
package com.quanoto.pet.ui.module.community.model

/**
 * Only introduce and createTime may be null.
 */
data class FocusUser(
    val userId: String,
    val nickName: String,
    val profileUrl: String,
    val introduce: String?,
    val createTime: String?
)
