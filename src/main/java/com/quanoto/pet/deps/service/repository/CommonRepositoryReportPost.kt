/*
 * Reports a community post for a user with a reason id. The request is sent to apiService inside
 * suspendCall, and its ApiResponse is returned.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestReportPost
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

internal suspend fun CommonRepository.reportPost(userId: String,
                                communityId:String,
                                reportId:Int): ApiResponse<ResDefaultEmpty> {
    return suspendCall {
        // Named arguments keep the two String ids from being swapped.
        val request = RequestReportPost(userId = userId, communityId = communityId, reportId = reportId)
        apiService.reportPost(request)
    }
}
