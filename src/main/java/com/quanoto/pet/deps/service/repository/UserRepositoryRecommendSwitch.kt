/*
 * Adds a suspending UserRepository extension that assembles the request body from raw values, so
 * callers need not build RequestRecommendSwitch themselves.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestRecommendSwitch
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

suspend fun UserRepository.recommendSwitch(
    userId: String, registrationId: String, personalizedRecommend: Int
): ApiResponse<ResDefaultEmpty> {
    // The arguments are passed by position, and userId and registrationId are both strings, so
    // swapping them would still compile.
    val rrs = RequestRecommendSwitch(userId, registrationId, personalizedRecommend)
    return apiService.recommendSwitch(rrs)
}
