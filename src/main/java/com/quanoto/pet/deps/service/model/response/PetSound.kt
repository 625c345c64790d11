/*
 * Holds a sound's id, name and URL; only isDefault can change after construction.
 */
package com.quanoto.pet.deps.service.model.response

data class PetSound(
        val soundId: Int,
        val soundName: String,
        val soundUrl: String,
        var isDefault: Int
)
