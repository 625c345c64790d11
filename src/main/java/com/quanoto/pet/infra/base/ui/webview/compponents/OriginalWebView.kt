/*
 * A WebView subclass that configures itself when it is built, loads either a URL or raw HTML, and
 * sorts each scroll change into reaching the bottom, being at the top, or neither. Every
 * constructor calls initConfigs, which turns on web contents debugging according to
 * App._showDebug, turns off over-scroll and creates the Builder that the load-callback setter and
 * the builder property use. Scroll events go to one optional OnScrollChangeListener. Calling
 * initConfigs again replaces the Builder, and any callback given to the earlier one stays with it.
 */
package com.quanoto.pet.infra.base.ui.webview.compponents

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ActionMode
import android.webkit.WebView
import com.quanoto.pet.infra.base.ui.webview.utils.WebViewUtils.Builder
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.log.KLLog
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class OriginalWebView : WebView {
    private var mOnScrollChangeListener: OnScrollChangeListener? = null

    private var mBuilder: Builder? = null

    constructor(context: Context) : super(context) {
        initConfigs()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initConfigs()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initConfigs()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }


    /**
     * Lazily creates a Builder only if mBuilder is still null. Because every constructor runs
     * initConfigs, it normally returns the Builder made there.
     */
    val builder: Builder
        get() {
            if (mBuilder == null) {
                mBuilder = Builder(context, this)
            }

            return mBuilder!!
        }

    fun initConfigs(): OriginalWebView {
        WebView.setWebContentsDebuggingEnabled(App._showDebug)
        /**
         * 设置overScrollMode属性值为2(WebView.OVER_SCROLL_NEVER)
         */
        overScrollMode = WebView.OVER_SCROLL_NEVER

        mBuilder = Builder(context, this).initView()

        return this
    }


    /**
     * 加载网页地址或HTML内容
     */
    @JvmOverloads
    fun loadDataOrUrl(data: String, mimeType: String? = "text/html", encoding: String? = "utf-8") {

        if (data.startsWith("http://") || data.startsWith("https://"))
            loadUrl(data)
        else {

            // Text containing "<html>" or "</html>" is loaded as is. Otherwise it fills %1$s in a
            // full HTML template. For example, "<p>Hi</p>" ends up inside the body. The check is
            // case-sensitive, so "<HTML>" gets wrapped too.
            loadDataWithBaseURL(
                null, if (
                    data.contains("<html>") || data.contains("</html>")
                ) data else String.format(
                    "<!DOCTYPE html><html lang=\"en\"><head>    <meta name=\"color-scheme\" content=\"dark light\"/>    <meta charset=\"UTF-8\"> " +
                            "   <meta name=\"viewport\" content=\"width=device-width,initial-scale=1, user-scalable=no\">    " +
                            "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">    <title>Document</title></head><body> " +
                            "%1\$s</body></html>", data
                ), mimeType, encoding, null
            )
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // This is the distance in pixels from the bottom of the view to the end of the content.
        // For example, contentHeight 1000 at scale 2 gives 2000. With height 800 and scrollY 1197,
        // the result is 3.
        val progression =
            contentHeight.toFloat() * scale - (this.height + scrollY).toFloat()

        // The bottom check runs first. A page whose content just fits the view at scrollY 0
        // reports onPageEnd, not onPageTop.
        if (abs(progression.toDouble()) < 5f) {
            KLLog.d("OriginalWebView:----onScrollChanged:到底了--${l}--${t}--${oldl}--${oldt}")
            mOnScrollChangeListener?.onPageEnd(l, t, oldl, oldt)
        } else if (scrollY == 0) {
            KLLog.d("OriginalWebView:----onScrollChanged:到顶了---${l}--${t}--${oldl}--${oldt}")
            mOnScrollChangeListener?.onPageTop(l, t, oldl, oldt)
        } else {
            KLLog.d("OriginalWebView:----onScrollChanged:${l}--${t}--${oldl}--${oldt}")
            mOnScrollChangeListener?.onScrollChanged(l, t, oldl, oldt)
        }
    }

    fun setScrollChangeListener(onScrollChangeListener: OnScrollChangeListener?): OriginalWebView {
        this.mOnScrollChangeListener = onScrollChangeListener
        return this
    }

    fun setWebViewLoadCallBack(callback: Builder.WebViewLoadCallBack?): OriginalWebView {
        // Forwards to the Builder made in initConfigs. If initConfigs runs again, a callback set
        // earlier is not carried over.
        mBuilder?.setWebViewLoadCallBack(callback)
        return this
    }


    interface OnScrollChangeListener {

        /**
         * 滑动的页面距离底部的高度小于5
         */
        fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int)

        /**
         * 滑动的页面距离顶部的高度等于0
         */
        fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int)

        /**
         * 滑动的页面距离底部的高度不小于5且不在顶部
         */
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    override fun startActionMode(callback: ActionMode.Callback): ActionMode {
        KLLog.d("OriginalWebView:----startActionMode")
        return super.startActionMode(callback)
    }

    override fun startActionMode(callback: ActionMode.Callback, type: Int): ActionMode {
        KLLog.d("OriginalWebView:----startActionMode1")
        return super.startActionMode(callback, type)
    }
}
