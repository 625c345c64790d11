/*
 * Sets up an Android WebView through a chained builder: setters store options in fields, and
 * initView applies settings, the WebView and Chrome clients, and two JavaScript bridges in one
 * pass. The default client routes each navigation by the hit-test type of the last touched
 * element. It opens email and phone intents itself and hands other URLs to postEvent under the key
 * CHECK_URL_TO_NATIVE_PAGE instead of loading them. After each page finishes it injects a click
 * script and the kl-mark.js asset, then notifies the optional load callback.
 */
package com.quanoto.pet.infra.base.ui.webview.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebHistoryItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog

import java.io.IOException

import kotlin.jvm.JvmOverloads

class WebViewUtils {
    /**
     * initWebView reads the settings override, mCanCache, mCanClickImg and both clients once, so
     * their setters must be called before initView. mLinkJumpNewPage and the load callback are
     * read at each event, so they can still change afterwards.
     */
    class Builder constructor(context: Context, private val mWebView: WebView) {
        /**
         * Holds the application context, set in init; because it is not an Activity, every
         * startActivity call made with it adds FLAG_ACTIVITY_NEW_TASK.
         */
        private val mContext: Context

        /**
         * When non-null, initWebView skips the whole default settings block; the object itself is
         * not applied to the WebView here.
         */
        private var mWebSettings: WebSettings? = null

        private var mWebViewClient: WebViewClient? = null

        private var mWebChromeClient: WebChromeClient? = null

        private var mWebViewLoadCallBack: WebViewLoadCallBack? = null

        private var mCanClickImg = true

        /**
         * When true, a tapped plain link (SRC_ANCHOR_TYPE) is posted as an event rather than
         * loaded in place.
         */
        private var mLinkJumpNewPage = true

        /**
         * Drives databaseEnabled and domStorageEnabled; cacheMode stays LOAD_DEFAULT either way.
         */
        private var mCanCache = true


        private val mDefaultWebViewClient: WebViewClient = object : WebViewClient() {
            // String-URL overload for older API levels; returning true stops the WebView from
            // loading the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                KLLog.d("loadUrl:----shouldOverrideUrlLoading>>" + url)
                // The hit-test result describes the element last touched, not the URL, so a
                // navigation not started by a tap on one of these types falls through to the final
                // event branch.
                val hitTestResult = view.hitTestResult
                //图片链接直接拦截，不做处理
                if (hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return true
                } else if (hitTestResult.type == WebView.HitTestResult.EMAIL_TYPE) {
                    //建立email连接
                    sendEmail(url, "", "")
                    return true
                } else if (hitTestResult.type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    //超链接
                    if (mLinkJumpNewPage) {
                        postEvent(
                            "CHECK_URL_TO_NATIVE_PAGE",
                            url
                        )
                        return true
                    }
                    return false
                } else if (hitTestResult.type == WebView.HitTestResult.PHONE_TYPE) {
                    //解析电话号
                    val phoneNo: String = url.replace("-", "")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(phoneNo))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mContext.startActivity(intent)
                    return true
                }
                // Any navigation not handled above is posted as an event and returns true. A link
                // loads in the WebView itself only when mLinkJumpNewPage is false.
                postEvent(
                    "CHECK_URL_TO_NATIVE_PAGE",
                    url
                )
                return true
            }


            // Request-based overload with the same routing as the String overload; only the source
            // of the URL differs.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
                val url: String = request.url.toString()
                KLLog.d("loadUrl:----shouldOverrideUrlLoading>>" + url)
                val hitTestResult = webView.hitTestResult //获取点击信息
                //图片链接直接拦截，不做处理
                if (hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return true
                } else if (hitTestResult.type == WebView.HitTestResult.EMAIL_TYPE) {
                    sendEmail(url, "", "")
                    return true
                } else if (hitTestResult.type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    if (mLinkJumpNewPage) {
                        //超链接
                        postEvent(
                            "CHECK_URL_TO_NATIVE_PAGE",
                            url
                        )
                        return true
                    }
                    return false
                } else if (hitTestResult.type == WebView.HitTestResult.PHONE_TYPE) {
                    //解析电话号
                    val phoneNo: String = url.replace("-", "")
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(phoneNo))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mContext.startActivity(intent)
                    return true
                }
                postEvent(
                    "CHECK_URL_TO_NATIVE_PAGE",
                    url
                )
                return true
            }

            // Only logs; no state is reset when a new page starts.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                KLLog.d("loadUrl:----onPageStarted>>" + url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                KLLog.d("loadUrl:----PageFinished>>" + url)
                // The resource string is wrapped as "javascript:(%s)()", so it must hold a
                // function expression: "function(){...}" becomes "javascript:(function(){...})()"
                // and runs at once.
                view.loadUrl(java.lang.String.format("javascript:(%s)()", view.context.getString(R.string.WebView_js_click)))
                try {
                    // The whole asset is read again on every page finish; a missing asset throws
                    // IOException, which is logged and skipped so the callback below still runs.
                    val klMarkJs = mContext.assets.open("kl-mark.js").bufferedReader().use { it.readText() }
                    mWebView.loadUrl(java.lang.String.format("javascript:%s", klMarkJs))
                } catch (e: IOException) {
                    KLLog.d("WebKit:-------kl-mark:" + e.message)
                    e.printStackTrace()
                }
                // Runs once both loadUrl calls have returned, which is not necessarily after the
                // injected scripts have finished.
                mWebViewLoadCallBack?.onPageFinish(view, url)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Codes 404 and 500 replace the page with about:blank; any other code keeps the
                // handling from super.
                when (error.errorCode) {
                    404 -> view.loadUrl("about:blank") // 避免出现默认的错误界面
                    500 -> view.loadUrl("about:blank") // 避免出现默认的错误界面
                    else -> {}
                }
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Every certificate error stops the load; no path here calls handler.proceed.
                handler.cancel() // 证书有误时取消加载
            }
        }

        /**
         * 建立电子邮件连接
         */
        private fun sendEmail(emailAddress: String, Subject: String, body: String) {
            // emailAddress is the whole navigation URL, such as a mailto: URL, used as the SENDTO
            // target; the same string is also put in EXTRA_EMAIL.
            val uri = Uri.parse(emailAddress)
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            intent.putExtra(Intent.EXTRA_EMAIL, emailAddress)
            intent.putExtra(Intent.EXTRA_SUBJECT, Subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            // The chooser lets the user pick a mail app; the new-task flag is needed because
            // mContext is the application context.
            mContext.startActivity(Intent.createChooser(intent, "选择邮箱").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /**
         * webView 有内容显示问题,适配
         */
        @SuppressLint("SetJavaScriptEnabled")
        private fun initWebView() {
            // The defaults below apply only when no override was given through
            // setOverrideSettings.
            if (mWebSettings == null) {
                val settings = mWebView.settings
                //用不用缓存，或缓存多久，案例有：点击查询后，数据没更新，还是上一次的数据；
                settings.cacheMode = WebSettings.LOAD_DEFAULT
                //开启 database storage API 功能
                settings.databaseEnabled = this.mCanCache
                //开启 DOM storage API 功能
                settings.domStorageEnabled = this.mCanCache
                //自适应手机
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                /*
               *  html页面自适应
               * */
                settings.useWideViewPort = true //将图片调整到适合 webview 的大小
                settings.loadWithOverviewMode = true //缩放到屏幕的大小
                settings.textZoom = 100 //滑动刷新布局，避免文字发生缩放
                settings.allowContentAccess = true
                settings.allowFileAccess = true
                settings.loadsImagesAutomatically = true
                settings.allowFileAccessFromFileURLs = false
                settings.allowUniversalAccessFromFileURLs = false
                settings.javaScriptEnabled = true
                // Compatibility mode lets an HTTPS page load some HTTP content instead of blocking
                // all of it.
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            //硬件加速
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // A custom client replaces the default one entirely, so the tap routing, the script
            // injection and the load callback in mDefaultWebViewClient no longer run.
            if (mWebViewClient == null) {
                mWebView.webViewClient = mDefaultWebViewClient
            } else {
                mWebView.webViewClient = mWebViewClient!!
            }
            mWebChromeClient?.let { mWebView.setWebChromeClient(it) }
            // Exposed to page scripts as "clickHandler"; interfaces added here become visible only
            // from the next page load, so initView must run before the first load.
            mWebView.addJavascriptInterface(ClickHandlerInterface(mCanClickImg), "clickHandler")
            val context = mWebView.context
            mWebView.addJavascriptInterface(KLJavascriptInterface(context), KLJavascriptInterface.alias)
            mWebView.requestFocus()
            mWebView.isEnabled = true
        }

        /**
         * Only onPageFinish must be implemented; the other two have empty defaults. fetchBodySize
         * is fed by bodySize and onReadyStateChange by PmExtensionInterface.
         */
        interface WebViewLoadCallBack {
            /**
             * 页面加载完成
             */
            fun onPageFinish(webView: WebView?, url: String?)

            /**
             * 返回页面 body 尺寸的 JSON
             */
            fun fetchBodySize(jsonRect: String?) {}

            /**
             * 页面 readyState 变化
             */
            fun onReadyStateChange(readyState: String?) {}
        }

        /**
         * 历史记录中上一页的地址，没有则为 null
         */
        val backPageUrl: String?
            get() {
                // With three history entries and currentIndex 2, the URL at index 1 is returned;
                // an empty list or currentIndex 0 gives null.
                val webHistoryItem: WebHistoryItem?
                val list = mWebView.copyBackForwardList()
                return if (list.size != 0) {
                    val cur = list.currentIndex
                    if (cur > 0) {
                        webHistoryItem = list.getItemAtIndex(cur - 1)
                        if (webHistoryItem != null) {
                            webHistoryItem.url
                        } else null
                    } else null
                } else null
            }

        /**
         * Passing null brings back the default client, provided initView is called afterwards.
         */
        fun setWebViewClient(webViewClient: WebViewClient?): Builder {
            mWebViewClient = webViewClient
            return this
        }

        fun setWebChromeClient(webChromeClient: WebChromeClient?): Builder {
            mWebChromeClient = webChromeClient
            return this
        }

        fun setWebViewLoadCallBack(webViewLoadCallBack: WebViewLoadCallBack?): Builder {
            mWebViewLoadCallBack = webViewLoadCallBack
            return this
        }

        /**
         * Each read runs window.pm_ext.fetchBodySize() in the page; the result arrives later as a
         * JSON-encoded string in the callback's fetchBodySize, while the property itself only
         * yields Unit.
         */
        val bodySize: Unit
            get() = mWebView.evaluateJavascript("javascript:window.pm_ext.fetchBodySize();") { jsonRect ->
                KLLog.d("PmExtension:--------fetchBodySize:\n" + jsonRect)
                if (mWebViewLoadCallBack != null) {
                    mWebViewLoadCallBack?.fetchBodySize(jsonRect)
                }
            }

        /**
         * 无缓存
         *
         * @param canCash true有缓存，false无缓存
         */
        fun setCanCache(canCash: Boolean): Builder {
            // Read only by initWebView, and only when no settings override is set.
            mCanCache = canCash
            return this
        }

        /**
         * 是否启用web图片点击
         *
         * @param canClickImg 启用点击（默认值），false  禁用点击
         */
        fun setCanClickImg(canClickImg: Boolean): Builder {
            // The flag is passed to ClickHandlerInterface when initView runs, so later changes do
            // not reach it.
            mCanClickImg = canClickImg
            return this
        }

        fun setOverrideSettings(webSettings: WebSettings?): Builder {
            mWebSettings = webSettings
            return this
        }

        fun setLinkJumpNewPage(linkJumpNewPage: Boolean): Builder {
            mLinkJumpNewPage = linkJumpNewPage
            return this
        }

        fun initView(): Builder {
            initWebView()
            return this
        }

        init {
            mContext = context.applicationContext
        }

        /**
         * Methods annotated with JavascriptInterface run on a WebView background thread, so
         * onReadyStateChange reaches the callback off the main thread.
         */
        inner class PmExtensionInterface {
            @JavascriptInterface
            fun onReadyStateChange(readyState: String?) {
                KLLog.d("PmExtension:--------onReadyStateChange:\n" + readyState)
                if (mWebViewLoadCallBack != null) {
                    mWebViewLoadCallBack?.onReadyStateChange(readyState)
                }
            }
        }

        @JvmOverloads
        fun loadDataOrUrl(data: String, mimeType: String? = "text/html", encoding: String? = "utf-8") {
            val html: String
            // The check is a literal substring test: "<p>hi</p>" is placed, after a space, in the
            // template's body, while any input containing "<html>" or "</html>" is loaded
            // unchanged.
            html = if (data.contains("<html>") || data.contains("</html>")) {
                data
            } else {
                java.lang.String.format(
                    "<!DOCTYPE html>" +
                            "<html lang=\"en\">" +
                            "<head>" +
                            "    <meta charset=\"UTF-8\">" +
                            "    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1, user-scalable=no\">" +
                            "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">" +
                            "    <title>Document</title>" +
                            "</head>" +
                            "<body>" +
                            " %1\$s" +
                            "</body>" +
                            "</html>", data
                )
            }
            // Content is always loaded as data, never fetched as a URL; with a null base URL,
            // relative links and resources resolve against about:blank.
            mWebView.loadDataWithBaseURL(null, html, mimeType, encoding, null)
        }
    }

    /**
     * 供网页 JS 调用的点击处理接口
     */
    class ClickHandlerInterface(private val mCanClickImg: Boolean) {
        /**
         * 网页中的图片被点击时由 JS 调用
         */
        @JavascriptInterface()
        fun imageClicked(imgRes: Int, imgUrls: Array<String>) {
            KLLog.d("ImageHandlerInterface img urls : $imgUrls")
        }

        /**
         * 网页中的链接由 JS 交给原生页面处理
         */
        @JavascriptInterface
        fun loadUrl(imgUrl: String) {
            // An empty string from the page is ignored, so no event is posted for it.
            if (TextUtils.isEmpty(imgUrl)) return
            KLLog.d("js loadurl : $imgUrl")
            // A URL supplied by page script takes the same event route as the navigations posted
            // by the default client.
            postEvent(
                "CHECK_URL_TO_NATIVE_PAGE",
                imgUrl
            )
        }
    }
}
