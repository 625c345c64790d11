package com.quanoto.pet.ui.module.community.model

/**
 * userId is a String here, unlike the Int in ActiveFansListRequest.
 */
data class ActiveMessageTotalRequest(
    val userId: String
)
