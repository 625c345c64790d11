/*
 * Contract for a load-more controller: setters for the mode, the behaviour when there is no more
 * data, and the minimum interval between loads; a listener; calls that report each load's outcome;
 * and a query for whether a load is running.
 */
package com.quanoto.pet.infra.base.ui.loadmore

interface LoadMore {

    /**
     * Takes one of the LoadMode constants, CLICK_LOAD or AUTO_LOAD.
     */
    fun setLoadMode(@LoadMode loadMode: Int)

    /**
     * 是否自动隐藏没有更多LoadView
     */
    fun setAutoHiddenWhenNoMore(autoHidden: Boolean)

    /**
     * 没有更多的时候，设置LoadView可见性:android.view.View.INVISIBLE
     * android.view.View.VISIBLE
     * android.view.View.GONE
     */
    fun setVisibilityWhenNoMore(visibility: Int)

    /**
     * 设置两次load的最小间隔
     */
    fun setMinLoadMoreInterval(minLoadMoreInterval: Long)


    fun setOnLoadMoreListener(listener: OnLoadMoreListener?)

    /**
     * 加载更多加载成功
     *
     * @param hasMore 是否可以继续加载更多
     */
    fun loadCompleted(hasMore: Boolean)


    /**
     * Reports a failed load, as the counterpart of loadCompleted.
     */
    fun loadFail()

    fun isLoadingMore(): Boolean
}
