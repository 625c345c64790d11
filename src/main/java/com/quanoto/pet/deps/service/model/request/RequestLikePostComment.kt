/*
 * Holds non-null user and community ids plus an integer commentId.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestLikePostComment(
    var userId: String,
    var communityId: String,
    var commentId: Int
)
