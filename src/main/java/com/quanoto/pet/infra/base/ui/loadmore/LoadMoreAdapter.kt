package com.quanoto.pet.infra.base.ui.loadmore

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * 在被包装列表末尾加一个 KLLoadMoreView 底部项：滑到底部（且 canLoad 为真）时回调加载下一页，
 * loadCompleted / loadFail 更新底部状态。
 */
class LoadMoreAdapter(private val wrapped: Adapter<ViewHolder>) : WrapperAdapter(wrapped), LoadMore {
    private var listener: OnLoadMoreListener? = null
    private var loading = false
    private var hasMore = true
    private var enabled = true
    private var loadMode = 0
    private var autoHiddenWhenNoMore = false
    private var visibilityWhenNoMore = View.VISIBLE
    private var minInterval = 0L
    private var lastLoadTime = 0L
    private var footer: KLLoadMoreView? = null
    private var recyclerView: RecyclerView? = null
    internal var canLoad: () -> Boolean = { true }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = checkLoadMore()
    }

    private fun showFooter() = enabled && wrapped.itemCount > 0

    override fun getItemCount(): Int = wrapped.itemCount + if (showFooter()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position >= wrapped.itemCount) TYPE_FOOTER else wrapped.getItemViewType(position)

    override fun getItemId(position: Int): Long =
        if (position >= wrapped.itemCount) RecyclerView.NO_ID else wrapped.getItemId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType != TYPE_FOOTER) return wrapped.onCreateViewHolder(parent, viewType)
        val view = KLLoadMoreView(parent.context).also { footer = it }
        // 瀑布流里底部项占满整行
        view.layoutParams = if ((parent as? RecyclerView)?.layoutManager is StaggeredGridLayoutManager)
            StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { isFullSpan = true }
        else RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setOnClickListener { if (hasMore && !loading) { footer?.onClickLoad(); startLoad() } }
        return object : ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < wrapped.itemCount) return wrapped.onBindViewHolder(holder, position)
        updateFooter()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (position < wrapped.itemCount) return wrapped.onBindViewHolder(holder, position, payloads)
        updateFooter()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    private fun updateFooter() {
        val view = footer ?: return
        when {
            loading -> view.onLoading()
            !hasMore -> {
                view.onCompleted(false)
                view.visibility = if (autoHiddenWhenNoMore) View.GONE else visibilityWhenNoMore
            }
            else -> view.onCompleted(true)
        }
    }

    private fun checkLoadMore() {
        val rv = recyclerView ?: return
        if (!enabled || loading || !hasMore || wrapped.itemCount == 0) return
        if (!rv.canScrollVertically(1)) startLoad()
    }

    private fun startLoad() {
        val now = System.currentTimeMillis()
        if (now - lastLoadTime < minInterval || !canLoad()) return
        lastLoadTime = now
        loading = true
        updateFooter()
        listener?.onLoadMore()
    }

    fun setEnable(enable: Boolean) {
        enabled = enable
        wrapped.notifyDataSetChanged()
    }

    override fun setLoadMode(loadMode: Int) {
        this.loadMode = loadMode
    }

    override fun setAutoHiddenWhenNoMore(autoHidden: Boolean) {
        autoHiddenWhenNoMore = autoHidden
    }

    override fun setVisibilityWhenNoMore(visibility: Int) {
        visibilityWhenNoMore = visibility
    }

    override fun setMinLoadMoreInterval(minLoadMoreInterval: Long) {
        minInterval = minLoadMoreInterval
    }

    override fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        this.listener = listener
    }

    override fun loadCompleted(hasMore: Boolean) {
        loading = false
        this.hasMore = hasMore
        updateFooter()
    }

    override fun loadFail() {
        loading = false
        footer?.onFail()
    }

    override fun isLoadingMore(): Boolean = loading

    private companion object {
        const val TYPE_FOOTER = -0x4C4D
    }
}

/**
 * 给列表加上加载更多：isLoading 为真时才允许触发（调用处传入“当前可加载”的判断），loadMore 请求下一页。
 * 返回的 LoadMoreAdapter 设给 RecyclerView。
 */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.Adapter<*>.enableLoadMore(
    isEnable: Boolean,
    isLoading: () -> Boolean,
    loadMore: () -> Unit
): LoadMoreAdapter = LoadMoreAdapter(this as Adapter<ViewHolder>).apply {
    setEnable(isEnable)
    canLoad = isLoading
    setOnLoadMoreListener { loadMore() }
}
