/*
 * Holds a reply's like state; isReplyLike is 0 unless passed.
 */
package com.quanoto.pet.deps.service.model.response

data class PostReplyLikeResult(var communityId: String, var commentId: Int, var replyId: String, var isReplyLike: Int = 0)
