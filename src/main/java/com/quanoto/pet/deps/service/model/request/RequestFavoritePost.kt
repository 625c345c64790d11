/*
 * Pairs a user id with a community id, both mutable strings.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestFavoritePost(
    var userId: String,
    var communityId: String,
)
