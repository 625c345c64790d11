/*
 * Hosts a freshly built TableView for horizontal scrolling and, when disallow is set, arbitrates
 * touch with the grandparent view so horizontal drags stay in the table while vertical drags go to
 * the outer scroller.
 */
package com.quanoto.pet.infra.markdown

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import com.quanoto.pet.infra.markdown.table.Table
import kotlin.math.abs

class TableHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    companion object {
        private const val TAG = "TableHorizontalScrollView"
    }

    init {
        clipChildren = false
        clipToPadding = false
    }

    private var downX = 0F

    private var downY = 0F

    private var disallow = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (disallow && ev != null) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    parent?.parent?.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = ev.x - downX
                    val deltaY = ev.y - downY
                    // The ratio of vertical to horizontal travel decides: deltaX 30 and deltaY 10
                    // give 0.33, below 1, so the grandparent may not intercept; a deltaX of 0 is
                    // treated as 1 to avoid dividing by zero. Up or cancel hands control back.
                    val div = abs(deltaY) / (if (deltaX == 0F) 1F else abs(deltaX))
                    parent.parent.requestDisallowInterceptTouchEvent(div < 1)
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    parent?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun render(table: Table, disallow: Boolean = true) {
        this.disallow = disallow
        removeAllViews()
        addView(TableView(context).apply { render(table) })
    }


}
