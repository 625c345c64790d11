/*
 * Wraps one user id in a val, so it cannot be reassigned after construction.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestTopic(
    val userId: String,
)
