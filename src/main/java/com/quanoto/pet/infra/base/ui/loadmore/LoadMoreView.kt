package com.quanoto.pet.infra.base.ui.loadmore

/** 加载更多底部视图的四种状态。 */
interface LoadMoreView {
    fun onLoading()
    fun onCompleted(hasMore: Boolean)
    fun onFail()
    fun onClickLoad()
}

/** 需要加载下一页时回调。 */
fun interface OnLoadMoreListener {
    fun onLoadMore()
}
