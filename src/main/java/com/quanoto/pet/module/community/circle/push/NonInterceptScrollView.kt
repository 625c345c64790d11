/*
 * A ScrollView whose interception of touch events can be switched off through interceptTouchEvent,
 * so child views keep their gestures. It reports scroll changes to a single listener. Each time
 * the vertical offset changes, it reports the raw change and the direction relative to the last
 * offset seen. It also reports whether the top or the bottom of its content has been reached.
 */
package com.quanoto.pet.module.community.circle.push

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class NonInterceptScrollView : ScrollView {
    /**
     * Holds the last vertical offset handled by onScrollChanged. It is updated only when that
     * offset actually changes.
     */
    private var lastScrollY = 0

    /**
     * 是否拦截事件
     */
    var interceptTouchEvent = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // When this is false, children keep every gesture, and the view scrolls only from events
        // that no child consumes.
        return if (!interceptTouchEvent) {
            //不拦截事件
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    enum class ScrollDirection {
        UP, DOWN
    }

    private var onScrollViewScrollListener: OnScrollViewScrollListener? = null

    fun setOnScrollViewScrollListener(listener: OnScrollViewScrollListener) {
        onScrollViewScrollListener = listener
    }

    /**
     * Every callback has an empty default body, so a listener overrides only what it needs.
     */
    interface OnScrollViewScrollListener {
        fun onScrolledToBottom() {}
        fun onScrolledToTop() {}
        fun onScrollDirectionChanged(direction: ScrollDirection) {}
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollViewScrollListener?.onScrollChanged(l, t, oldl, oldt)
        // Changes that are only horizontal are skipped. For example, t of 120 after 80 reports
        // DOWN.
        if (t != lastScrollY) { // 判断滚动方向
            val direction =
                if (t > lastScrollY) ScrollDirection.DOWN else ScrollDirection.UP
            onScrollViewScrollListener?.onScrollDirectionChanged(direction)
            if (t == 0) {
                onScrollViewScrollListener?.onScrolledToTop()  // 检查是否滚动到顶部
            }
            // Reads the first child only, as a ScrollView holds one. The bottom counts as reached
            // when the view height plus the offset covers the child, for example 800 + 1200 >=
            // 2000.
            val contentHeight = getChildAt(0).height
            if (this.height + t >= contentHeight) {
                onScrollViewScrollListener?.onScrolledToBottom()  // 检查是否滚动到底部
            }
            lastScrollY = t
        }
    }
}
