/*
 * Holds one page of a follow list parsed by Gson: the total count, whether another page follows,
 * and the rows.
 */
package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

/**
 * rows may be null when absent from the JSON, so callers must handle that case.
 */
data class FocusListData(
    @SerializedName("total")
    val total: Int,
    @SerializedName("hasNext")
    val hasNext: Boolean,
    @SerializedName("rows")
    val rows: List<FocusListItem>?
)
