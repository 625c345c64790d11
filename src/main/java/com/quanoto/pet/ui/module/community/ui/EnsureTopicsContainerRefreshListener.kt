/*
 * Runs once, on the next global layout pass of a FlexboxLayout. It unregisters itself first so
 * later passes do not call it again, then makes the container visible and asks for a fresh layout
 * and redraw.
 */
package com.quanoto.pet.ui.module.community.ui

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.flexbox.FlexboxLayout

/**
 * 确保话题容器刷新的 ViewTreeObserver 监听器
 */
class EnsureTopicsContainerRefreshListener(
    private val container: FlexboxLayout
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        try {
            container.viewTreeObserver.removeOnGlobalLayoutListener(this)
            container.visibility = View.VISIBLE
            container.requestLayout()
            container.invalidate()
            Log.d("PostEditActivity", "ViewTreeObserver 刷新完成")
        } catch (e: Exception) {
            Log.e("PostEditActivity", "ViewTreeObserver 刷新时出错", e)
        }
    }
}
