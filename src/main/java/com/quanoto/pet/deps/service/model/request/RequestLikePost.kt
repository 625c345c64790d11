/*
 * Pairs a non-null user id with a non-null community id.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestLikePost(
    var userId: String,
    var communityId: String
)
