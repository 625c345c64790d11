package com.quanoto.pet.infra.base.ui.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表滚动到顶部的监听：向上滚动且第一个可见条目的位置不大于 [loadingTriggerThreshold] 时回调 [onTop]，
 * 参数为当前的滚动状态（RecyclerView.SCROLL_STATE_*）
 */
abstract class RecyclerViewScrollBottomListener : RecyclerView.OnScrollListener() {

    /**
     * 距离顶部还剩多少个条目时触发
     */
    var loadingTriggerThreshold = 0

    open fun onTop(state: Int) {}

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy >= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first != RecyclerView.NO_POSITION && first <= loadingTriggerThreshold) {
            onTop(recyclerView.scrollState)
        }
    }
}
