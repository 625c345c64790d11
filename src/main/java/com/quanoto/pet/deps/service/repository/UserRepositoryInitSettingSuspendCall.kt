/*
 * Suspend extension on UserRepository that takes no arguments and fetches RespSettingsConstants
 * from apiService, returned unchanged.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.response.RespSettingsConstants

/**
 * 初始化设置信息(协程)
 * @return 返回结果
 */
internal suspend fun UserRepository.suspendInitSetting(): ApiResponse<RespSettingsConstants> {
    return apiService.initSetting()
}
