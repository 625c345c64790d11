/*
 * Immutable holder pairing a userId with a phoneNumber and verificationCode string.
 */
package com.quanoto.pet.bean.user

data class ChangePhoneVerifyNewReq(
    val userId: String,
    val phoneNumber: String,
    val verificationCode: String
)
