/*
 * Reports one user on behalf of another with a reason id. It calls apiService inside suspendCall
 * and returns its ApiResponse.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestReportUser
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

internal suspend fun CommonRepository.reportUser(activeUserId: String,
                                passiveUserId: String,
                                reportId:Int): ApiResponse<ResDefaultEmpty> {
    return suspendCall {
        // Both user ids are Strings passed by position, so swapping them would still compile.
        val request = RequestReportUser(activeUserId, passiveUserId, reportId)
        apiService.reportUser(request)
    }
}
