/*
 * Carries a user id with optional category and type, all null by default.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestInitPetInfo(
    var userId: String ?= null,
    var categoryId: Int ?= null,
    var petType: Int ?= null
)
