/*
 * Holds one comment's like state in a community, defaulting to unliked.
 */
package com.quanoto.pet.deps.service.model.response

data class PostCommentLikeResult(
    var communityId: String,
    var commentId: Int,
    var isCommentLike: Int = 0   //是否点赞了该评论 0:未点赞 1:点赞了

)
