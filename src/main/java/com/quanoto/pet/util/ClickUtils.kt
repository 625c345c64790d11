/*
 * Gives views a click listener that ignores repeated taps.
 */
package com.quanoto.pet.util

import android.view.View

/**
 * 防重复点击
 */
object ClickUtils {

    /** interval 毫秒内只响应第一次点击 */
    fun View.setSingleClickListener(interval: Long = 500L, block: (View) -> Unit) {
        // Each call keeps its own lastClick, so throttling is per view; with 500 ms, taps at 0,
        // 300 and 600 ms run block at 0 and at 600.
        var lastClick = 0L
        setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClick >= interval) {
                lastClick = now
                block(it)
            }
        }
    }
}
