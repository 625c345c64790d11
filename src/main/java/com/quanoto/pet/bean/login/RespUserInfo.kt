/*
 * Holds a user's profile, pet details, tokens, socket address and account flags in one Parcelable
 * value that can be passed between Android components.
 */
package com.quanoto.pet.bean.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RespUserInfo(
    var token: String? = null,
    var userId: String,
    var nickName: String? = null,
    var sex: Int? = null,
    var userProfileUrl: String? = null,
    var introduce: String? = null,
    var petId: String? = null,
    var petName: String? = null,
    var petProfileUrl: String? = null,
    var petType: Int? = null,
    var categoryId: Int? = null,
    var access_token: String? = null,
    var webSocketAddress: String? = null,
    var userNoPet: Int = 0,
    var userNoPhone: Int = 0,
    var isNewUser: Int = 0,
    //更新时间
    var updateTime: Long = System.currentTimeMillis()
) : Parcelable
