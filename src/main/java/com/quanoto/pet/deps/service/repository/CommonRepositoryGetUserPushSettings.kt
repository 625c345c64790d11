/*
 * Fetches one user's push settings by sending apiService a request that holds only the user id.
 * The call is wrapped in suspendCall, which yields the ApiResponse.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestUserPushSettings
import com.quanoto.pet.deps.service.model.response.UserPushSettings

internal suspend fun CommonRepository.getUserPushSettings(userId: String): ApiResponse<UserPushSettings> {
    return suspendCall {
        val request = RequestUserPushSettings(userId)
        apiService.getUserPushSettings(request)
    }
}
