/*
 * Wraps ViewPager so that swiping can be switched off; once it is, the pager neither intercepts
 * nor consumes touches and reports itself unscrollable. The one-argument setCurrentItem uses a
 * stored animate-or-jump choice set through canSmoothScroll.
 */
package com.quanoto.pet.infra.base.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 可以禁止左右滑的viewpager
 */
class LocalViewPager : ViewPager {
    /**
     * 控制是否可以滚动
     */
    private var isEnableScroll = true
    /**
     * 设置切换动画
     */
    private var smoothScroll = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Both directions report false when the scroll flag is off, so parents and nested children
     * treat a disabled pager as unscrollable.
     */
    public override fun canScrollHorizontally(direction: Int): Boolean {
        return isEnableScroll
    }

    public override fun canScrollVertically(direction: Int): Boolean {
        return isEnableScroll && super.canScrollVertically(direction)
    }

    fun canSmoothScroll(smoothScroll: Boolean) {
        this.smoothScroll = smoothScroll
    }

    /**
     * 禁止左右滑动
     */
    fun disableLeftRightScroll() {
        // Nothing in this class sets the flag back to true, so the switch is one-way for the
        // pager's lifetime.
        isEnableScroll = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnableScroll) {
            return false
        }
        // Exceptions from ViewPager's touch handling are printed and treated as not intercepted,
        // so the touch passes on to the children.
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnableScroll) {
            return false
        }
        try {
            return super.onTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }

    override fun setCurrentItem(item: Int) {
        // Uses the stored flag instead of ViewPager's default, so after canSmoothScroll(false) a
        // plain setCurrentItem call jumps without animation.
        super.setCurrentItem(item,smoothScroll);
    }
}
