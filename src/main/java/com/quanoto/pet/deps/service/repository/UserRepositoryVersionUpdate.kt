/*
 * Adds a suspending UserRepository extension that sends the caller's RequestAppVersion to
 * apiService and returns the AppVersionInfo response unchanged.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestAppVersion
import com.quanoto.pet.deps.service.model.response.AppVersionInfo

suspend fun UserRepository.versionUpdate(version: RequestAppVersion): ApiResponse<AppVersionInfo> {
    return apiService.versionUpdate(version)
}
