/*
 * Pairs a user id with a focus-target user id.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestFocusUser(
    var userId: String,
    var focusUserId: String,
)
