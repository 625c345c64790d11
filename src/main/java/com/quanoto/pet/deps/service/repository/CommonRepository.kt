package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.api.CommonApiService
import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestUpdatePushSetting
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

class CommonRepository(
    private val apiService: CommonApiService
) {
    /**
     * Forwards the arguments unchanged as RequestUpdatePushSetting; isOn is an Int, not a Boolean,
     * so callers pass the numeric flag the API expects.
     */
    suspend fun setPushSettings(
        userId : String,
        buttonType : Int,
        isOn : Int
    ): ApiResponse<ResDefaultEmpty> {
        // suspendCall wraps the service call so the result comes back as an ApiResponse.
        return suspendCall {
            apiService.setPushSettings(
                RequestUpdatePushSetting(userId, buttonType, isOn)
            )
        }
    }
}
