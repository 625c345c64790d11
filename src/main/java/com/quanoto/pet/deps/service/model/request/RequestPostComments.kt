/*
 * Requests one page of a post's comments, defaulting to page 1 of 10.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPostComments(
    var userId: String,
    var communityId: String,
    var pageNum: Int = 1,
    var pageSize: Int = 10,
)
