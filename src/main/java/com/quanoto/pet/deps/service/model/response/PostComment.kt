/*
 * Holds one comment with its nested replies, then defaulted fields that track reply paging and
 * display state.
 */
package com.quanoto.pet.deps.service.model.response

data class PostComment(
    var itemType: Int? = 0,
    var userId: String,
    var nickName: String,
    var profileUrl: String,
    var commentId: Int,
    var commentContent: String,
    var commentIp: String,
    var commentProvince: String?,
    var commentCity: String,
    var commentTime: String,
    var replyCount: Int,
    var likeCount: Int,
    var isCommentLike: Int,
    var commentReplyOutputs: List<PostCommentReply>? = ArrayList(),

    var showedReplyCount: Int = 0,
    var expandReply: Boolean = true,
    var loadingMore: Boolean = false,
    var hasNext: Boolean = false,
    var replyPageNum: Int = 1
)
