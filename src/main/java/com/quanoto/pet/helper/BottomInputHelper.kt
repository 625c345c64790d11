/*
 * Keeps a container's bottom padding equal to the height of a bottom input view while that view is
 * visible, and zero otherwise. The input view's layout-change and global-layout callbacks both
 * lead to one debounced update on the main thread, so a burst of layout passes gives one padding
 * change after the delay.
 */
package com.quanoto.pet.helper

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

class BottomInputHelper(
    private val contentView: ViewGroup,
    private val bottomInputView: View,
    private val delayMillis: Long = 100
) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 0, so an input view that is hidden or zero-height at first causes no setPadding
     * call.
     */
    private var lastPaddingBottom = 0

    private val updateRunnable = Runnable { updatePadding() }

    companion object{

        fun bind(contentView: ViewGroup, bottomInputView: View):BottomInputHelper{
            return BottomInputHelper(contentView,bottomInputView)
        }
    }

    init {
        observeLayoutChanges()
        observeVisibilityChanges()
    }

    private fun observeLayoutChanges() {
        bottomInputView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            postUpdate()
        }
    }

    private fun observeVisibilityChanges() {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            postUpdate()
        }
        bottomInputView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun postUpdate() {
        // Removing the pending run first means only the last request within delayMillis fires; for
        // example, three layouts 30 ms apart give one update 100 ms after the third.
        handler.removeCallbacks(updateRunnable)
        handler.postDelayed(updateRunnable, delayMillis)
    }

    private fun updatePadding() {
        val height = if (bottomInputView.visibility == View.VISIBLE) {
            bottomInputView.height
        } else {
            0
        }

        if (height != lastPaddingBottom) {
            // Left, top and right padding are overwritten with 0 rather than kept.
            contentView.setPadding(0, 0, 0, height)
            lastPaddingBottom = height
        }
    }
}
