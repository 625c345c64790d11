/*
 * Holds one page of pet circle posts with its total and a more-pages flag.
 */
package com.quanoto.pet.deps.service.model.response

data class PetCirclePostList(
    var pageNum: Int,
    val total: Int,
    val hasNext: Boolean = true,
    val rows: MutableList<PetCirclePost>? = null,
) {
    fun isFirstPage(): Boolean {
        // Page 0 and negative page numbers also count as the first page.
        return pageNum <= 1
    }
}
