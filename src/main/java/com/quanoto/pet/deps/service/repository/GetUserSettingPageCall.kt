/*
 * Forwards a ready RequestUserID to apiService.getUserSettingPage and returns its response; unlike
 * the calls that take a plain id, the caller builds the request object.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestUserID
import com.quanoto.pet.deps.service.model.response.RespUserSettingPage

internal suspend fun UserRepository.getUserSettingPageCall(userId: RequestUserID
): ApiResponse<RespUserSettingPage> {
    return apiService.getUserSettingPage(userId)
}
