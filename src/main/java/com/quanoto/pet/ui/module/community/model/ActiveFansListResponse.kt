package com.quanoto.pet.ui.module.community.model

/**
 * data is nullable, so a failed response may carry only code and message.
 */
data class ActiveFansListResponse(
    val code: Int,
    val message: String,
    val data: ActiveFansListData?
)
