/*
 * Suspend wrapper for the logout call; its request type comes from the bean.user package, unlike
 * the other requests here.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.bean.user.LogoutReq
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

/**
 * 注销用户(协程)
 * @param logoutReq 请求参数
 * @return 返回结果
 */
internal suspend fun UserRepository.suspendLogout(logoutReq: LogoutReq): ApiResponse<ResDefaultEmpty> {
    return apiService.logout(logoutReq)
}
