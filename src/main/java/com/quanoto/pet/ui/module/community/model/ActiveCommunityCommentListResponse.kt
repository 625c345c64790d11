/*
 * Holds code and message, and a nullable comment page that callers must null-check.
 */
package com.quanoto.pet.ui.module.community.model

data class ActiveCommunityCommentListResponse(
    val code: Int,
    val message: String,
    val data: ActiveCommunityCommentListData?
)
