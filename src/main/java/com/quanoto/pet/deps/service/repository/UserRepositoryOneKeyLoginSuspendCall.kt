/*
 * Suspend wrapper for one-key login that forwards a RequestOneKeyLogin to apiService and returns
 * its UserInfo response.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestOneKeyLogin
import com.quanoto.pet.deps.service.model.response.UserInfo

/**
 * 一键登录(协程)
 * @param oneKeyLogin 请求参数
 * @return 返回结果
 */
internal suspend fun UserRepository.suspendOneKeyLogin(oneKeyLogin: RequestOneKeyLogin): ApiResponse<UserInfo> {
    // Nothing is caught or stored here.
    return apiService.oneKeyLogin(oneKeyLogin)
}
