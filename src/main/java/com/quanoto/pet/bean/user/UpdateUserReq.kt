/*
 * Holds the editable profile fields for a user update; only introduce may be null.
 */
package com.quanoto.pet.bean.user

data class UpdateUserReq(
    var userId: String="",
    var profileUrl: String="",
    var nickName: String="",
    var sex: Int = 0,
    var introduce: String?=""
)
