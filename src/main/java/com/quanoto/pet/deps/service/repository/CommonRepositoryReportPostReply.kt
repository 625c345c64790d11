/*
 * Reports a reply under a comment, with a reason id. It sends the request to apiService inside
 * suspendCall and returns the ApiResponse.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestReportPostReply
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

internal suspend fun CommonRepository.reportPostReply(userId: String,
                                commentId:Int,
                                replyId:String,
                                reportId:Int): ApiResponse<ResDefaultEmpty> {
    return suspendCall {
        // Unlike the comment report, commentId is an Int here and replyId is a String.
        val request = RequestReportPostReply(userId, commentId, replyId, reportId)
        apiService.reportPostReply(request)
    }
}
