/*
 * Holds one page of Reply rows together with a total count and a hasNext flag.
 */
package com.quanoto.pet.ui.module.community.model

data class ReplyListData(
    val total: Int,
    val hasNext: Boolean,
    val rows: List<Reply>
)
