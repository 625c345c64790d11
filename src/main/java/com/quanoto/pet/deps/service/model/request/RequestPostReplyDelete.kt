/*
 * Identifies the reply to delete by a string id, unlike the integer comment ids.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPostReplyDelete(
    var replyId: String
)
