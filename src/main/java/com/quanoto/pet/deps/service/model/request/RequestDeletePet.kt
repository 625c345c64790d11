/*
 * Carries a single pet id as a mutable data-class value.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestDeletePet(
    var petId: String,
)
