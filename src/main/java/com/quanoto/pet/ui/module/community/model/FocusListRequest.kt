/*
 * Paging request for a user's focus list.
 */
package com.quanoto.pet.ui.module.community.model

/**
 * pageNum and pageSize are passed on as given, unchecked.
 */
data class FocusListRequest(
    val userId: String,
    val pageNum: Int,
    val pageSize: Int
)
