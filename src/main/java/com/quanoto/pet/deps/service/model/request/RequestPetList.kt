/*
 * Holds just a required user id; no other fields or defaults exist.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPetList(
    var userId: String
)
