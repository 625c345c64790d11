/*
 * Requests a page of posts; pageNum defaults to 0, pageSize has no default.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPostList(
    var userId: String,
    var pageNum: Int = 0,
    var pageSize: Int
)
