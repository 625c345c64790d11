/*
 * Asks apiService for a random nickname and returns the ApiResponse carrying a RandomNickName; the
 * call takes no input.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.response.RandomNickName

internal suspend fun UserRepository.getRandomNickNameCall(): ApiResponse<RandomNickName> {
    return apiService.getRandomNickName()
}
