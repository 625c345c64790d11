/*
 * Adds a suspending UserRepository extension that wraps a phone number in a request and passes it
 * to apiService.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestSendVerCode
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty

suspend fun UserRepository.requestVerCode(phoneNumber: String): ApiResponse<ResDefaultEmpty> {
    // The number is wrapped as given, with no checks, so empty or malformed input goes straight
    // through.
    val code = RequestSendVerCode(phoneNumber)
    return apiService.requestVerCode(code)
}
