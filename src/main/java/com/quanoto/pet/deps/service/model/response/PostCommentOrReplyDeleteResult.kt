/*
 * Names a community comment and optionally one reply; replyId defaults to null.
 */
package com.quanoto.pet.deps.service.model.response

data class PostCommentOrReplyDeleteResult(
    var communityId: String,
    var commentId: Int,
    var replyId: String? = null
)
