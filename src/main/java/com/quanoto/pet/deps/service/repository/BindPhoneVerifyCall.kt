/*
 * Sends a user id, phone number and verification code to apiService.bindPhoneVerify and returns
 * its ApiResponse unchanged.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.ReqBindPhoneVerify
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

internal suspend fun UserRepository.bindPhoneVerifyCall(
    userId: String,
    phoneNumber: String,
    verificationCode: String
): ApiResponse<ResDefaultEmpty> {
    // Values are passed positionally, so their order must follow the ReqBindPhoneVerify
    // constructor's parameter order.
    return apiService.bindPhoneVerify(
        ReqBindPhoneVerify(
            userId,
            phoneNumber,
            verificationCode
        )
    )
}
