/*
 * Passes a caller-built RequestFeedback straight to apiService.feedback and returns its
 * ApiResponse, with no validation or transformation in between.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestFeedback
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

internal suspend fun UserRepository.feedbackCall(
    requestFeedback: RequestFeedback
): ApiResponse<ResDefaultEmpty> {
    return apiService.feedback(requestFeedback)
}
