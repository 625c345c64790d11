/*
 * Internal suspend extension on UserRepository that sends the initial pet details through
 * apiService.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestInitPetInfo
import com.quanoto.pet.deps.service.model.response.UserInfo

/**
 * 初始化宠物信息(协程)
 * @param petInfo 请求参数
 * @return 返回结果
 */
internal suspend fun UserRepository.suspendInitPetInfo(petInfo: RequestInitPetInfo): ApiResponse<UserInfo> {
    // The ApiResponse is handed back unchanged, so any status check is left to the caller.
    return apiService.initPetInfo(petInfo)
}
