/*
 * Asks for one post's detail on behalf of the given user.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPostDetail(
    var userId: String,
    var communityId: String,
)
