/*
 * Carries a user ID, a comment ID and paging, defaulting to page 1 of size 10.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPostReplyList(
    var userId: String,
    var commentId: Int,//社区评论ID
    var pageNum: Int = 1,
    var pageSize: Int = 10
)
