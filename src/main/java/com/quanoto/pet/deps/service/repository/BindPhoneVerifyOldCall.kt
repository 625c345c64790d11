/*
 * Builds the same ReqBindPhoneVerify as the other phone-binding calls and sends it to
 * apiService.bindPhoneVerifyOld, returning the response as is.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.ReqBindPhoneVerify
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

internal suspend fun UserRepository.bindPhoneVerifyOldCall(
    userId: String,
    phoneNumber: String,
    verificationCode: String
): ApiResponse<ResDefaultEmpty> {
    // Only the target endpoint differs from bindPhoneVerifyCall and bindPhoneVerifyNewCall.
    return apiService.bindPhoneVerifyOld(
        ReqBindPhoneVerify(
            userId,
            phoneNumber,
            verificationCode
        )
    )
}
