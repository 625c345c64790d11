/*
 * Internal suspend extension on UserRepository that forwards a pet-improvement request to
 * apiService.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestImprovePetInfo
import com.quanoto.pet.deps.service.model.response.UserInfo

/**
 * 修改宠物信息(协程)
 * @param petInfo 请求参数
 * @return 返回结果
 */
internal suspend fun UserRepository.suspendImprovePet(petInfo: RequestImprovePetInfo): ApiResponse<UserInfo> {
    // No mapping or error handling here; anything apiService throws reaches the caller.
    return apiService.improvePet(petInfo)
}
