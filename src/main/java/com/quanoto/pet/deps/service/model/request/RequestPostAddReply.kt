/*
 * Carries one reply to a comment on a community post.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestPostAddReply(
    var userId: String,
    var communityId: String,
    var commentId: Int,
    var content: String,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore these.
     */
    var adcode: String? = null
    var ip: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var province: String? = null
}
