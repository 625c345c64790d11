/*
 * Carries two user id strings, userId and shareUserId, both reassignable.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestShareUserHomepage(
    var userId: String,
    var shareUserId: String,
)
