/*
 * Wraps a single user id, its only field, for a request.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestUserID(

    // 用户id
    var userId: String,
)
