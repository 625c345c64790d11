package com.quanoto.pet.ui.module.community.model

/**
 * One page of fans; hasNext, not total, says whether to request more.
 */
data class ActiveFansListData(
    val total: Int,
    val hasNext: Boolean,
    val rows: List<ActiveFan>
)
