/*
 * Holds a user id, a comment id, a reply id and a report id, all reassignable.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestReportPostReply(
    var userId: String,
    var commentId: Int,
    var replyId: String,
    var reportId: Int,
)
