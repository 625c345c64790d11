/*
 * Footer view that shows the load-more state through a progress bar and a message text. Each
 * LoadMore state callback hides one of the two and shows the other. The message starts as the
 * load-failure string, and onCompleted with hasMore false replaces it with the no-more string.
 */
package com.quanoto.pet.infra.base.ui.loadmore

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.log.KLLog

class KLLoadMoreView(context: Context) : FrameLayout(context), LoadMoreView {
    private val tvMsg: TextView
    private val progressLoading: ContentLoadingProgressBar

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.kl_load_more_view, this, true)
        tvMsg = view.findViewById(R.id.msg_tv)
        progressLoading = view.findViewById(R.id.progress_loading)
        tvMsg.text = context.getString(R.string.adapter_load_more_fail)
    }

    override fun onClickLoad() {
        progressLoading.hide()
        tvMsg.visible()
    }

    override fun onCompleted(hasMore: Boolean) {
        KLLog.d("KLLoadMoreView  加载完成：---------------hasMore" + hasMore)
        progressLoading.hide()
        // The text is made visible first and hidden again when more data remains, so after a
        // successful load with more pages no message is shown.
        tvMsg.visible()
        if (!hasMore) {
            tvMsg.text = context.getString(R.string.adapter_no_more_message)
        } else {
            tvMsg.gone()
        }
    }

    override fun onFail() {
        progressLoading.hide()
        tvMsg.visible()
    }

    override fun onLoading() {
        // The bar is made visible before show() is called, and the message is hidden while
        // loading.
        progressLoading.visible()
        progressLoading.show()
        tvMsg.gone()
    }
}
