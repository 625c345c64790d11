/*
 * Wraps one pet id string in a mutable data class.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestGetPetSounds(
    var petId: String,
)
