/*
 * Identifies the community post to delete by its string id.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPostDelete(
    var communityId: String
)
