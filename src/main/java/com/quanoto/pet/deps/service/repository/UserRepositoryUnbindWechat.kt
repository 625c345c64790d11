/*
 * Adds a suspending UserRepository extension for unbinding that takes the same ReqBindWechat
 * request type and forwards it to apiService unchanged.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.ReqBindWechat
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

suspend fun UserRepository.unbindWechat(wechat: ReqBindWechat): ApiResponse<ResDefaultEmpty> {
    return apiService.unbindWechat(wechat)
}
