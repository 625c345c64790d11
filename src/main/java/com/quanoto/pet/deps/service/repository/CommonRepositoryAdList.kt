/*
 * Requests the advertisements for one advertise type. The built request goes to apiService inside
 * suspendCall, and the ApiResponse it yields is returned.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestAD
import com.quanoto.pet.deps.service.model.response.Advertise

internal suspend fun CommonRepository.adList(advertiseType: Int): ApiResponse<List<Advertise>> {
    return suspendCall {
        val request = RequestAD(advertiseType = advertiseType)
        apiService.adList(request)
    }
}
