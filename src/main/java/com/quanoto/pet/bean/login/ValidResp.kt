/*
 * Carries user, pet and connection fields as a Parcelable data class, so they can pass between
 * Android components.
 */
package com.quanoto.pet.bean.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties; userId and petId have no
 * defaults, so callers must always supply both.
 */
@Parcelize
data class ValidResp(
    var access_token: String? = null,
    var nickName: String? = null,
    var userProfileUrl: String? = null,
    var petName: String? = null,
    var petProfileUrl: String? = null,
    var webSocketAddress: String? = null,
    var token: String? = null,
    var sex: Int? = null,
    var userId: String,
    var petId: String,
    var userNoPet: Int = 0,
    var userNoPhone: Int = 0
) : Parcelable
