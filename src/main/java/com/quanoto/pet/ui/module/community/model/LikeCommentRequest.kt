/*
 * Identifies a comment by a string user id plus integer community and comment ids.
 */
package com.quanoto.pet.ui.module.community.model

data class LikeCommentRequest(
    val userId: String,
    val communityId: Int,
    val commentId: Int,
)
