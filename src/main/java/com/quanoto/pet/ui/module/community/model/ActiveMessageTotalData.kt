package com.quanoto.pet.ui.module.community.model

/**
 * Per-category counts alongside totalCount; the code never checks that they add up.
 */
data class ActiveMessageTotalData(
    val totalCount: Int,
    val focusCount: Int,
    val likeCount: Int,
    val collectCount: Int,
    val commentCount: Int
)
