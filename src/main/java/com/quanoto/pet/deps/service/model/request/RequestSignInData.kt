/*
 * Holds a user id string plus integer sign type and pet type values.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestSignInData(
    var userId: String,
    var signType: Int,
    var petType: Int,
)
