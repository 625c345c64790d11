/*
 * Wraps a horizontal table scroller. After the scroller renders, its first child TableView is
 * rendered again with the stored immersive flag.
 */
package com.quanoto.pet.infra.markdown

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.quanoto.pet.infra.markdown.table.Table

/**
 * MarkdownView 的表格: TableHorizontalScrollView 横向滚动, 内容为按 immersive 取色的 TableView.
 */
@SuppressLint("ViewConstructor")
class ScrollTableView(context: Context) : FrameLayout(context) {

    private val scrollView = TableHorizontalScrollView(context)
    private var immersive = false

    init {
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Only stores the flag. It takes effect on the next render call, so it must be set before
     * rendering.
     */
    fun setImmersive(immersive: Boolean) {
        this.immersive = immersive
    }

    fun render(table: Table, disallow: Boolean) {
        scrollView.render(table, disallow)
        // TableHorizontalScrollView 新建的 TableView 按默认色建格, 沉浸式时按白色重建
        (scrollView.getChildAt(0) as? TableView)?.run {
            setImmersive(immersive)
            render(table)
        }
    }
}
