/*
 * Wraps a user id in CancelAccountReq and returns the result of apiService.cancelAccount
 * unchanged.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.bean.user.CancelAccountReq
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

internal suspend fun UserRepository.cancelAccountCall(userId: String): ApiResponse<ResDefaultEmpty> {
    // userId is not validated here before the call.
    return apiService.cancelAccount(
        CancelAccountReq(
            userId
        )
    )
}
