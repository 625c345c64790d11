/*
 * Reports one comment on a community post for a user with a reason id, calling apiService inside
 * suspendCall.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestReportPostComment
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

internal suspend fun CommonRepository.reportPostComment(userId: String,
                                communityId:String,
                                communityCommentId:Int,
                                reportId:Int): ApiResponse<ResDefaultEmpty> {
    return suspendCall {
        // The last two arguments are both Int and passed by position, so swapping them would still
        // compile. Keep RequestReportPostComment's parameter order.
        val request = RequestReportPostComment(userId, communityId, communityCommentId, reportId)
        apiService.reportPostComment(request)
    }
}
