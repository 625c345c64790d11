/*
 * Carries one required string user id for a like-and-collect request.
 */
package com.quanoto.pet.ui.module.community.model

data class LikeAndCollectRequest(
    val userId: String
)
