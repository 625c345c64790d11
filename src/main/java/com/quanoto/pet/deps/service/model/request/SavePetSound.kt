/*
 * Pairs petId with soundId; only soundId cannot be reassigned after construction.
 */
package com.quanoto.pet.deps.service.model.request

data class SavePetSound(
    var petId: String,
    val soundId: Int
)
