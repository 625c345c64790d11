package com.quanoto.pet.infra.markdown.view

/**
 * Hooks for views reused or recycled in a list.
 */
interface MarkdownEvent {
    /**
     * on view reuse
     */
    fun onViewReUse()

    /**
     * on view recycled
     */
    fun onViewRecycled()
}
