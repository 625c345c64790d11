/*
 * Carries another user's id, nickname, profile URL, introduction and an Int focus flag.
 */
package com.quanoto.pet.ui.module.community.model

data class OthersHomePageData(
    val userId: String,
    val nickName: String,
    val profileUrl: String,
    val isUserFocus: Int,
    val introduce: String
)
