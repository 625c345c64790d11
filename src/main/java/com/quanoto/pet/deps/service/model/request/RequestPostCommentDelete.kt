/*
 * Identifies the comment to delete by its integer id alone.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPostCommentDelete(
    var commentId: Int
)
