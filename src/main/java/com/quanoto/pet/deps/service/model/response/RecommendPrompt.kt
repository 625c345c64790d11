/*
 * Holds a prompt record; content and createTime are optional constructor arguments.
 */
package com.quanoto.pet.deps.service.model.response

data class RecommendPrompt(
    var id: Int,
    var contentType: Int,
    var content: String = "",
    var createTime: String = "",
)
