/*
 * Holds one page of list results with paging counters.
 */
package com.quanoto.pet.deps.service.model.response

/**
 * 通用分页列表数据
 */
data class DataList<T>(
    var pageNum: Int,
    val total: Int,
    val hasNext: Boolean = true,
    val rows: List<T>? = null
) {

    /**
     * Also true for pageNum 0 or below.
     */
    val isFirstPage: Boolean
        get() = pageNum <= 1
}
