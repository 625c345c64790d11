/*
 * Adds a suspending UserRepository extension that forwards a prebuilt RequestVerCodeLogin to
 * apiService and returns the UserInfo response as received.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLogin
import com.quanoto.pet.deps.service.model.response.UserInfo

suspend fun UserRepository.verCodeLogin(login: RequestVerCodeLogin): ApiResponse<UserInfo> {
    return apiService.verCodeLogin(login)
}
