/*
 * Pairs user and community ids; unlike LikeCommentRequest, userId here is an Int.
 */
package com.quanoto.pet.ui.module.community.model

data class LikeCommunityRequest(val userId: Int, val communityId: Int)
