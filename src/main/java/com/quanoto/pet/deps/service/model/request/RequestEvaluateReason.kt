/*
 * Pairs an integer id with a free-text dislike reason string.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestEvaluateReason(
    var id: Int,
    var dislikeReason: String, //不喜欢理由
)
