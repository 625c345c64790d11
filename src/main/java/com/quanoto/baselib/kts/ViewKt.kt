/*
 * Ignores clicks within 200 ms of the last accepted click, with one top-level timestamp shared by
 * every view that uses this listener.
 */
package com.quanoto.baselib.kts

import android.view.View

var lastClickTime: Long = 0
    private set

fun View.setOnSafeClickListener(onClick: (View) -> Unit) {
    setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= 200L) {
            lastClickTime = currentTime
            onClick(view)
        }
    }
}
