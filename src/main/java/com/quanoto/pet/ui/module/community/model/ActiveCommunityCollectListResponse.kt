/*
 * Holds code and message, and a nullable data page that callers must null-check.
 */
package com.quanoto.pet.ui.module.community.model

data class ActiveCommunityCollectListResponse(
    val code: Int,
    val message: String,
    val data: ActiveCommunityCollectListData?
)
