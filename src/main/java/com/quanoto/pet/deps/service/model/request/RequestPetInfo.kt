/*
 * Holds only a pet id, so equals and copy depend on it alone.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPetInfo(
    var petId: String
)
