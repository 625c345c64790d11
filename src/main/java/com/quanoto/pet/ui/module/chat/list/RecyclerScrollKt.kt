/*
 * Smooth-scrolls a RecyclerView that uses a LinearLayoutManager to its last item. A global layout
 * listener then runs a callback once, after the last item becomes visible, and removes itself.
 */
package com.quanoto.pet.ui.module.chat.list

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerScrollKt {

    /**
     * RecyclerView 扩展函数：滚动到底部加载回调（只执行一次）
     *
     * @param callback 滚动到底部时的回调
     */
    fun RecyclerView.smoothScrollToBottomWithCallback(
        callback: (() -> Unit)? = null
    ) {
        // Without a LinearLayoutManager or an adapter, the function returns and the callback never
        // runs.
        val layoutManager = layoutManager as? LinearLayoutManager ?: return
        val adapter = adapter ?: return
        // The target is fixed now: with 10 items it is position 9, even if items are added later.
        val itemCount = adapter.itemCount

        // 空列表直接返回
        if (itemCount <= 0) return

        // 平滑滚动到底部
        smoothScrollToPosition(itemCount - 1)

        // 监听滚动完成
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // The listener stays registered until this check passes, and it is removed before
                // the callback runs.
                if (lastVisiblePosition >= itemCount - 1) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    callback?.invoke()
                }
            }
        })
    }
}
