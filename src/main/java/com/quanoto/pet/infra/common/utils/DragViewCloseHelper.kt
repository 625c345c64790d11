package com.quanoto.pet.infra.common.utils

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.max

/**
 * 下拉拖动关闭 (图片预览用): 竖直向下拖动时子 View 跟手平移并缩小, 背景 View 渐隐;
 * 松手时拖过父 View 高度的 1/6 即关闭, 否则回弹. 共享元素模式下关闭交给监听者 (dragClose(true)),
 * 否则由这里淡出并 finish 界面 (dragClose(false)). 未拖动的抬手按单击/长按回调 ClickListener.
 */
class DragViewCloseHelper(private val activity: Activity) {

    interface DragCloseListener {
        /** 返回 true 时本次触摸不处理拖动 (例如图片已放大) */
        fun intercept(): Boolean
        fun dragging(scale: Float)
        fun dragStart()
        fun dragCancel()
        fun dragClose(hasDoEvent: Boolean)
    }

    interface ClickListener {
        fun onClick(v: View, isLongClick: Boolean)
    }

    private var shareElementMode = false
    private var parentView: View? = null
    private var childView: View? = null
    private var dragCloseListener: DragCloseListener? = null
    private var clickListener: ClickListener? = null

    private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L
    private var moved = false
    private var dragging = false
    private var skip = false

    fun setShareElementMode(shareElementMode: Boolean) {
        this.shareElementMode = shareElementMode
    }

    fun setDragCloseViews(parentV: View, childV: View) {
        parentView = parentV
        childView = childV
    }

    fun setDragCloseListener(listener: DragCloseListener) {
        dragCloseListener = listener
    }

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    /** 返回 true 表示事件已被拖动关闭消费 */
    fun handleEvent(ev: MotionEvent?): Boolean {
        val event = ev ?: return false
        val parent = parentView ?: return false
        val child = childView ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                downTime = event.eventTime
                moved = false
                dragging = false
                skip = dragCloseListener?.intercept() == true
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                // 多指缩放时不拖动
                if (!dragging) skip = true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) moved = true
                if (skip) return false
                if (!dragging && dy > touchSlop && dy > abs(dx)) {
                    skip = dragCloseListener?.intercept() == true
                    if (skip) return false
                    dragging = true
                    dragCloseListener?.dragStart()
                }
                if (dragging) {
                    val height = max(parent.height, 1)
                    val scale = (1f - max(dy, 0f) / height).coerceIn(0.4f, 1f)
                    child.translationX = dx
                    child.translationY = dy
                    child.scaleX = scale
                    child.scaleY = scale
                    parent.background?.mutate()?.alpha = (255 * scale).toInt()
                    dragCloseListener?.dragging(scale)
                    return true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    val dy = event.rawY - downY
                    if (event.actionMasked == MotionEvent.ACTION_UP && dy > parent.height / 6f) {
                        if (shareElementMode) {
                            dragCloseListener?.dragClose(true)
                        } else {
                            child.animate().alpha(0f).setDuration(200).withEndAction {
                                dragCloseListener?.dragClose(false)
                                activity.finish()
                            }.start()
                        }
                    } else {
                        child.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f)
                            .setDuration(200).withEndAction { dragCloseListener?.dragCancel() }.start()
                        parent.background?.mutate()?.alpha = 255
                    }
                    return true
                }
                if (event.actionMasked == MotionEvent.ACTION_UP && !moved) {
                    val isLongClick = event.eventTime - downTime >= ViewConfiguration.getLongPressTimeout()
                    clickListener?.onClick(child, isLongClick)
                }
            }
        }
        return false
    }
}
