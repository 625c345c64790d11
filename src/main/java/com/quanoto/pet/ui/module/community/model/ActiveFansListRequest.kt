package com.quanoto.pet.ui.module.community.model

/**
 * userId is an Int here, while ActiveMessageTotalRequest sends it as String.
 */
data class ActiveFansListRequest(
    val userId: Int,
    val pageNum: Int,
    val pageSize: Int
)
