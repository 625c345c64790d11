/*
 * Carries only the id of the user whose push settings are asked for.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestUserPushSettings(
    var userId: String,
)
