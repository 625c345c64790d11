/*
 * Wraps one required pet id, with no default, as the whole request payload.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPetGoHome(
    var petId: String
)
