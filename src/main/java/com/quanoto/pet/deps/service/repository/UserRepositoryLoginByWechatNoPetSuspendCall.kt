/*
 * Suspend wrapper for the no-pet Wechat login, returning apiService's UserInfo response.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestWechatLoginNoPet
import com.quanoto.pet.deps.service.model.response.UserInfo

/**
 * 无宠物微信登录(协程)
 * @param wechatLoginNoPet 微信登录参数
 * @return 返回结果
 */
internal suspend fun UserRepository.suspendLoginByWechatNoPet(wechatLoginNoPet: RequestWechatLoginNoPet): ApiResponse<UserInfo> {
    // Kept apart from suspendLoginByWechat because it takes a different request type and calls a
    // different apiService method.
    return apiService.loginByWechatNoPet(wechatLoginNoPet)
}
