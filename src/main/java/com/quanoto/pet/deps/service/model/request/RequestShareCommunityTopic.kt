/*
 * Wraps one integer topic id in a reassignable data class field.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestShareCommunityTopic(
    var topicId: Int,
)
