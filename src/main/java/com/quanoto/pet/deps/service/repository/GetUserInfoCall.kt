/*
 * Wraps a user id in RequestUserHomeInfo and returns apiService.getUserInfo's ApiResponse of
 * UserBaseInfo unchanged.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestUserHomeInfo
import com.quanoto.pet.deps.service.model.response.UserBaseInfo

internal suspend fun UserRepository.getUserInfoCall(userId: String): ApiResponse<UserBaseInfo> {
    // A new request object is built on every call.
    return apiService.getUserInfo(
        RequestUserHomeInfo(
            userId
        )
    )
}
