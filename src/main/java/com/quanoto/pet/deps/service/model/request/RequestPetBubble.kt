/*
 * Carries a pet id and an integer bubble type, both required at construction.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPetBubble(
    var bubbleType: Int,
    var petId: String
)
