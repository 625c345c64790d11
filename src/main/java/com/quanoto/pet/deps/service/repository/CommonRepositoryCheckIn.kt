/*
 * Submits a user's check-in through apiService inside suspendCall and returns the resulting
 * ApiResponse, whose body type is empty.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestCheckIn
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

/**
 * @param bgId  图片id
 * @param textId    文案id
 */
internal suspend fun CommonRepository.checkIn(userId: String, signType: Int, bgId: Int, textId: Int): ApiResponse<ResDefaultEmpty> {
    return suspendCall {
        // The arguments are passed by position, so their order must match RequestCheckIn's
        // parameters.
        val request = RequestCheckIn(userId, signType, bgId, textId)
        apiService.checkIn(request)
    }
}
