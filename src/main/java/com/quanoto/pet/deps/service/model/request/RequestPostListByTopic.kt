/*
 * Requests a page of one topic's posts; pageNum defaults to 0.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPostListByTopic(
    var userId: String,
    var topicId: Int,
    var pageNum: Int = 0,
    var pageSize: Int
)
