/*
 * Contract for a view that can append, invalidate and remove a text cursor.
 */
package com.quanoto.pet.infra.markdown.view

interface CursorView {
    /**
     * 追加游标
     */
    fun appendCursor()

    /**
     * 失效游标
     */
    fun invalidateCursor()

    /**
     * 移除游标
     */
    fun removeCursor()
}
