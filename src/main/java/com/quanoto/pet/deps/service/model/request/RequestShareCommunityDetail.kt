/*
 * Wraps one community id string; being a data class, instances compare by value.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestShareCommunityDetail(
    var communityId: String,
)
