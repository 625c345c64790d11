/*
 * Holds a user's id, phone number and Weixin-binding flag, defaulting to empty or 0.
 */
package com.quanoto.pet.bean.user

data class UserSettingPageResp (
    val userId: String = "",
    val phoneNumber: String = "",
    val isBindWeixin: Int = 0
)
