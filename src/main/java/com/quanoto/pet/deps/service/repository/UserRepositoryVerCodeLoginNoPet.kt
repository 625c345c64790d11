/*
 * Adds a suspending UserRepository extension that passes a RequestVerCodeLoginNoPet to apiService
 * and returns that call's UserInfo response directly.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.response.UserInfo

suspend fun UserRepository.verCodeLoginNoPet(pet: RequestVerCodeLoginNoPet): ApiResponse<UserInfo> {
    return apiService.verCodeLoginNoPet(pet)
}
