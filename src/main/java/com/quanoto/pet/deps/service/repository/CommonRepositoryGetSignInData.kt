/*
 * Loads the sign-in configuration and state for a user, sign type and pet type. It calls
 * apiService inside suspendCall and returns that ApiResponse.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestSignInData
import com.quanoto.pet.deps.service.model.response.SignConfigAndState

internal suspend fun CommonRepository.getSignInData(userId: String, signType: Int, petType: Int): ApiResponse<SignConfigAndState> {
    return suspendCall {
        val request = RequestSignInData(userId, signType, petType)
        apiService.getSignInData(request)
    }
}
