/*
 * Suspend wrapper that sends a RequestModifyUserInfo to apiService; the body is ResDefaultEmpty,
 * so no updated UserInfo comes back.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestModifyUserInfo
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

/**
 * 修改用户信息(协程)
 * @param user 请求参数
 * @return 返回结果
 */
internal suspend fun UserRepository.suspendModifyUserInfo(user: RequestModifyUserInfo): ApiResponse<ResDefaultEmpty> {
    return apiService.modifyUserInfo(user)
}
