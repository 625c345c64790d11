/*
 * All four ids are required; replyId is a string, commentId an integer.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestLikePostReply(
    var userId: String,
    var communityId: String,
    var commentId: Int,
    var replyId: String
)
