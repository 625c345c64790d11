/*
 * Pairs non-null userId and petId strings, both required at construction.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestMessageConnect(
    var userId: String,
    var petId: String
)
