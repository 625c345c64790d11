/*
 * Builds the same request as bindPhoneVerifyCall but sends it to apiService.bindPhoneVerifyNew,
 * returning the response without inspection or mapping.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.ReqBindPhoneVerify
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

internal suspend fun UserRepository.bindPhoneVerifyNewCall(
    userId: String,
    phoneNumber: String,
    verificationCode: String
): ApiResponse<ResDefaultEmpty> {
    // Arguments are positional, so their order must match the ReqBindPhoneVerify constructor.
    return apiService.bindPhoneVerifyNew(
        ReqBindPhoneVerify(
            userId,
            phoneNumber,
            verificationCode
        )
    )
}
