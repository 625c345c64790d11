/*
 * Holds userId, phoneNumber and verificationCode; same shape as ChangePhoneVerifyNewReq.
 */
package com.quanoto.pet.bean.user

data class ChangePhoneVerifyReq(
    val userId: String,
    val phoneNumber: String,
    val verificationCode: String
)
