/*
 * Holds two user ids, a page number (default 0) and a required page size.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestOtherUserPostList(
    var userId: String,
    var othersUserId: String,
    var pageNum: Int = 0,
    var pageSize: Int
)
