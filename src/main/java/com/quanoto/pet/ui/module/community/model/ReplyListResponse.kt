/*
 * Wraps a ReplyListData page together with a numeric code and a message string.
 */
package com.quanoto.pet.ui.module.community.model

data class ReplyListResponse(
    val code: Int,
    val message: String,
    val data: ReplyListData
)
