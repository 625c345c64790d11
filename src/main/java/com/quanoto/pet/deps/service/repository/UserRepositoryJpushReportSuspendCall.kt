/*
 * Suspend extension that passes a ReqJPushReport to apiService; the reply carries a
 * ResDefaultEmpty body.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.ReqJPushReport
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

/**
 * 上报Jpush(协程)
 * @return 返回结果
 */
internal suspend fun UserRepository.suspendJpushReport(report: ReqJPushReport): ApiResponse<ResDefaultEmpty> {
    // Exceptions from apiService are not caught here.
    return apiService.jpushReport(report)
}
