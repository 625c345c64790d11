/*
 * User profile fields; each defaults to null, except sex, which defaults to 0.
 */
package com.quanoto.pet.ui.module.community.model

data class GetUserInfoData(
    val userId: String? = null,
    val nickName: String? = null,
    val sex: Int = 0,
    val profileUrl: String? = null,
    val introduce: String? = null
)
