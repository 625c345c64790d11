/*
 * Carries a reply result whose replyId may be null, plus its reply.
 */
package com.quanoto.pet.deps.service.model.response

data class PostReplySuccessResult(
    var communityId: String,
    var commentId: Int,
    var replyId: String? = null,
    var commentReply: PostCommentReply
)
