/*
 * Response wrapper holding a status code, an optional message, and page data that may be null.
 */
package com.quanoto.pet.ui.module.community.model

data class CommunityCollectListResponse(
    val code: Int,
    val message: String?,
    val data: CommunityCollectListData?
)
