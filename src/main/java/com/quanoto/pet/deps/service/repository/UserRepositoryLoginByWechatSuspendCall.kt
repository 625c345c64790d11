/*
 * Suspend wrapper that sends a RequestWechatLogin to apiService and returns its UserInfo response
 * as is.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestWechatLogin
import com.quanoto.pet.deps.service.model.response.UserInfo

/**
 * 微信登录(协程)
 * @param wechatLogin 微信登录参数
 * @return 返回结果
 */
internal suspend fun UserRepository.suspendLoginByWechat(wechatLogin: RequestWechatLogin): ApiResponse<UserInfo> {
    // Errors thrown by apiService propagate to the caller.
    return apiService.loginByWechat(wechatLogin)
}
