/*
 * Wraps a single mutable user id for a topic request.
 */
package com.quanoto.pet.ui.module.community.model

data class TopicRequest(
    var userId: String
)
