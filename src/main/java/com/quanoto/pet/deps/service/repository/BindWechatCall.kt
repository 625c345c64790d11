/*
 * Forwards a caller-built ReqBindWechat to apiService.bindWechat and returns its ApiResponse,
 * passing the request through without changes.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.ReqBindWechat
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

internal suspend fun UserRepository.bindWechatCall(bindWechat: ReqBindWechat): ApiResponse<ResDefaultEmpty> {
    return this.apiService.bindWechat(bindWechat)
}
