/*
 * Hosts a WebView screen: it reads the target URL and title from WebViewModel, configures the
 * WebView with its two clients, loads the page and keeps a custom title bar in step with
 * navigation. The WebViewClient and WebChromeClient feed page events back into the fragment. Page
 * starts, direct loads and back steps pass the URL path to checkLoadStatusBar, which switches the
 * title bar between transparent and opaque styles through updateStatusBar, while scroll events
 * change only the colors. Link clicks run through checkUrlScheme, which keeps web links in the
 * WebView and hands app schemes to other activities. A file chooser request parks its callback in
 * mUploadMessage5 until onActivityResult answers it.
 */
package com.quanoto.pet.infra.base.ui.webview.ui

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.databinding.FragmentCommonWebviewBinding
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.base.ui.webview.compponents.OriginalWebView
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.setTintColor
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.AppUtils
import com.quanoto.pet.infra.common.utils.DownloadManagerUtil
import com.quanoto.pet.infra.common.utils.KeyboardUtils
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.storage.sp.AppSp

/**
 * Closing the page always means finishing the host activity; the fragment never removes itself.
 */
class CommonWebFragment : KLBaseVBFragment<FragmentCommonWebviewBinding>() {

    /**
     * mShowUrl is overwritten on every page start and finish, so after the first load it tracks
     * the current page rather than the one first requested.
     */
    override val viewModel: WebViewModel by viewModels()

    /**
     * True while the current page uses the transparent title style with content drawn under the
     * title bar; only updateStatusBar calls with hoverInside true change it, so scroll-driven
     * color changes leave it set.
     */
    private var mLastPageTransStatusStyle = false

    //5.0以下使用的上传接口
    private var mUploadMessage: ValueCallback<Uri>? = null
    //5.0以上使用的上传接口
    private var mUploadMessage5: ValueCallback<Array<Uri>>? = null

    /**
     * URL paths, compared exactly against Uri.path values, whose pages get the transparent title
     * style.
     */
    private var mImmersivePaths: List<String> = arrayListOf()
    /**
     * Whether the page was last seen at its top; it stops the scroll listener from calling
     * updateStatusBar on every scroll event past 10 px, so the switch to opaque colors happens
     * once each time the page leaves the top.
     */
    private var mPageScrollTop = true


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCommonWebviewBinding {
        return FragmentCommonWebviewBinding.inflate(inflater, container, false)
    }

    /**
     * Order matters: the status bar is made transparent first so initTitleView can pad for it, and
     * the WebView gets its clients before the first loadUrl so the first page already reports
     * progress, title and status bar changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()

        // With no URL to show, the screen reports it with a toast and closes the host activity.
        if (TextUtils.isEmpty(viewModel.mShowUrl)) {
            showToast(getString(R.string.toast_unknown_link))
            activity?.finish()
        }
        initTitleView()

        initWebView()

        // Only a non-null URL is loaded; loadUrl also applies the status bar style for its path.
        viewModel.mShowUrl?.let { loadUrl(it) }

        initListener()

        // 解决AndroidBug5497仅对全屏有效
        activity?.let { KeyboardUtils.fixAndroidBug5497(it) }
    }

    private fun initTitleView() {
        binding.clyTitle.apply {
            val statusBarHeight = statusBarHeight()
            // When a status bar height is known, the bar grows by that height and pads its top by
            // it, so its 44 dp of content sits below the status bar; e.g. a 24 px status bar with
            // dp2px(44) of 132 px gives a 156 px bar with 24 px of top padding. A zero height
            // leaves the layout as inflated.
            if (statusBarHeight > 0) {
                val layoutParams: ViewGroup.LayoutParams = layoutParams
                layoutParams.height = dp2px(44) + statusBarHeight
                setPadding(0, statusBarHeight, 0, 0)
                setLayoutParams(layoutParams)
            }

        }
        // May be empty here; onReceivedTitle then fills it from the page's own title.
        binding.tvTitle.text = viewModel.mTitle
        // A 44 dp square more icon is added to the right container only when the view model asks
        // for it.
        if (viewModel.mIsAddRightMore) {
            binding.llyTitleRight.addView(ImageView(context).apply {
                setImageResource(R.drawable.ic_common_more)
                // 新建的View还没有布局参数，需先创建
                layoutParams = LinearLayout.LayoutParams(dp2px(44), dp2px(44))
            })
            binding.llyTitleRight.clickNoRepeat { //点击事件
            }
        }
        binding.ivClose.visible()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.apply {
            context?.let {
                // The progress bar is drawn in the accent color over a transparent track.
                webProgress.setColor(
                    ContextCompat.getColor(it, R.color.color_transparent),
                    ContextCompat.getColor(it, R.color.color_A254FF)
                )
            }
            // Both web clients defined below are passed to the builder, together with the cache
            // and link options, before initView runs.
            webContent.run {
                // Set the client through the builder
                initConfigs().builder.setWebChromeClient(mWebChromeClient)
                    .setWebViewClient(mWebViewClient)
                    .setCanCache(true)
                    .setLinkJumpNewPage(false)
                    .initView()

                // 设置滚动条
                setVerticalScrollBarEnabled(true)
                setHorizontalScrollBarEnabled(true)
                overScrollMode = WebView.OVER_SCROLL_ALWAYS

                settings.apply {
                    defaultTextEncodingName = "utf-8"// 设置编码
                    // A wide viewport plus overview mode makes pages laid out for a wide width
                    // zoom out to fit the screen.
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    allowFileAccess = true// 设置允许访问文件数据

                    // 允许js自动打开新窗口
                    javaScriptCanOpenWindowsAutomatically = true

                    // 启用js脚本
                    javaScriptEnabled = true

                    cacheMode = WebSettings.LOAD_DEFAULT // 默认

                    // Set the database
                    databaseEnabled = true
                    // Database storage goes into the app's private "db" directory.
                    databasePath = App.context.getDir("db", Context.MODE_PRIVATE).path

                    // 开启DOM storage API 功能
                    domStorageEnabled = true

                    // 设置UserAgent
                    val userAgentFormat =
                        "_cT=Android&_cV=" + App.appVersion + "&_cA=PeiPet"
                    // Tokens carrying the app version are appended to the platform's default user
                    // agent, so servers can tell this app's requests from a plain browser's.
                    userAgentString = userAgentString + String.format(userAgentFormat)
                    userAgentString += "PeiPet"

                    KLLog.d("UserAgent----$userAgentString")

                    // 设置 CookieManager，使WebView可以上传cookie到服务器
                    CookieManager.getInstance().setAcceptThirdPartyCookies(webContent, true)
                }

                // 设置是否开启 WebView 调试模式
                WebView.setWebContentsDebuggingEnabled(App._showDebug)
                // 避免反射攻击漏洞
                webContent.removeJavascriptInterface("searchBoxJavaBridge_")
                webContent.removeJavascriptInterface("accessibility")
                webContent.removeJavascriptInterface("accessibilityTraversal")

                // 设置混合模式，解决Android无法加载视频的问题
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

                // 长按事件
                webContent.setOnLongClickListener {
                    val result: WebView.HitTestResult = webContent.hitTestResult
                    val type = result.type
                    // Only hits on an image with a non-empty source URL open the save dialog.
                    if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        val imageUrl = result.extra
                        if (!TextUtils.isEmpty(imageUrl)) {
                            imageUrl?.let { showSaveActionDialog(it) }
                        }
                    }
                    // Returning true in every case consumes the long press, even on text or links,
                    // so the WebView's default long-press handling never runs.
                    true
                }

                // 添加下载监听
                webContent.setDownloadListener { url, _, _, _, _ ->
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        // Downloads are not handled in-app: the file URL goes to any browsable
                        // activity, and if none exists the error is only logged.
                        addCategory(Intent.CATEGORY_BROWSABLE)
                        data = url.toUri()
                    }
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }

                // Scroll events recolor the title bar only on pages in the transparent style, and
                // they pass hoverInside false, so the content layout and mLastPageTransStatusStyle
                // stay as they are.
                webContent.setScrollChangeListener(object : OriginalWebView.OnScrollChangeListener {
                    override fun onScrollChanged(
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int
                    ) {
                        //滚动顶端透明颜色值
                        if (mLastPageTransStatusStyle && scrollY > 10 && mPageScrollTop) {
                            // Scrolling more than 10 px from the top switches to the opaque colors
                            // once; mPageScrollTop then blocks repeats until onPageTop fires.
                            updateStatusBar(false, false)
                            mPageScrollTop = false
                        }
                    }

                    // Back at the top, immersive pages get their transparent colors again;
                    // mPageScrollTop is reset on every page, so the next scroll away can trigger
                    // the switch again.
                    override fun onPageTop(l: Int, t: Int, oldl: Int, oldt: Int) {
                        //滚动顶端透明颜色值
                        if (mLastPageTransStatusStyle) {
                            updateStatusBar(true, false)
                        }
                        mPageScrollTop = true
                    }

                    override fun onPageEnd(l: Int, t: Int, oldl: Int, oldt: Int) {
                    }

                })
            }
        }
    }

    /**
     * Shared back path for the ivClose button, finished non-http pages and app jumps. With web
     * history it first restyles the title bar from the path of backPageUrl, then goes back and
     * increments AppSp.webViewCanBackCount. Once that count reaches 6, or there is no history, the
     * host activity finishes instead.
     */
    fun checkBack() {
        binding.apply {
            if (webContent.canGoBack()) {
                if (AppSp.webViewCanBackCount < 6) {
                    val backUrl = webContent.builder.backPageUrl
                    if (!TextUtils.isEmpty(backUrl)) {
                        KLLog.d("loadUrl:----backPageUrl>>$backUrl")
                        backUrl?.let {
                            it.toUri().path?.let { path -> checkLoadStatusBar(path) }
                        }
                    }
                    webContent.goBack()
                    AppSp.webViewCanBackCount++
                } else {
                    activity?.finish()
                }
            } else {
                activity?.finish()
            }
        }
    }

    private fun initListener() {
        binding.apply {
            //返回上一页
            ivClose.clickNoRepeat { checkBack() }

            //关闭界面
            ivBack.clickNoRepeat { activity?.finish() }
        }
    }


    /**
     * Answers the callback stored by onShowFileChooser with the URIs parsed from the result, then
     * clears it so the next chooser request starts fresh; other request codes only reach super.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WebViewModel.FILE_CHOOSE_RESULT_CODE_FOR_21) {
            mUploadMessage5?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            )
            mUploadMessage5 = null
        }
    }

    private fun loadUrl(url: String) {
        KLLog.d("loadUrl:--------$url")
        var modifiedUrl = url
        if (url.startsWith("www")) {
            modifiedUrl = "http://$url"
        }
        binding.webContent.loadUrl(modifiedUrl)

        modifiedUrl.toUri().path?.apply {
            checkLoadStatusBar(this)
        }
    }

    // 加到自定义View中
    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {


        // _binding is read null-safely, so progress events that arrive after the view is gone
        // change nothing; at 100 or more the bar hides, below 100 it shows.
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            _binding?.apply {
                webProgress.progress = newProgress
                if (newProgress >= 100) {
                    webProgress.hide()
                } else {
                    webProgress.show()
                }
            }
        }

        // The page title is used only while the view model has no title; once set it sticks, so
        // later pages in the same WebView do not replace it.
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            //Set the title
            if (TextUtils.isEmpty(viewModel.mTitle)) {
                viewModel.mTitle = title
                binding.tvTitle.text = viewModel.mTitle
            }
        }

        /**
         * For Android 5.0及以上版本
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(
            mWebView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // A chooser still waiting from an earlier request is answered with null first, so the
            // page's earlier file input is released before the new callback takes its place.
            if (mUploadMessage5 != null) {
                mUploadMessage5!!.onReceiveValue(null)
                mUploadMessage5 = null
            }
            mUploadMessage5 = filePathCallback
            val intent = fileChooserParams.createIntent()
            // Returning true tells the WebView the callback will be answered later in
            // onActivityResult; if no activity can pick files, the callback is dropped and false
            // is returned.
            try {
                startActivityForResult(intent, WebViewModel.FILE_CHOOSE_RESULT_CODE_FOR_21)
            } catch (e: ActivityNotFoundException) {
                mUploadMessage5 = null
                return false
            }
            return true
        }


    }
    /** WebViewClient 重写，主要用于拦截网页请求的url
     */
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        // A finished page whose URL does not start with "http", such as an app scheme that reached
        // the WebView, triggers checkBack so the user is taken off that page.
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            viewModel.mShowUrl = url
            KLLog.d("loadUrl:----PageFinished>>$url")
            if (!url.startsWith("http")) {
                checkBack()
            }
        }

        // The status bar style follows the new page's path as soon as loading starts.
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            KLLog.d("loadUrl:----onPageStarted>>$url")
            viewModel.mShowUrl = url
            Uri.parse(url).path?.apply {
                checkLoadStatusBar(this)
            }
        }


        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // 证书校验失败时不继续加载
            handler.cancel()
        }

        // Requests to the wx.tenpay.com host get a fixed Referer: with no header map the URL is
        // loaded again with that header, otherwise the header is written into the request's own
        // map. Every request still continues through the default handling.
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            val uri = request.url.toString()
            // 加一个自定义的referer
            if (uri.startsWith("https://wx.tenpay.com")) {
                if (request.requestHeaders == null) {
                    val extraHeaders: MutableMap<String, String> = HashMap()
                    extraHeaders["Referer"] = "petapp.example://"
                    view.loadUrl(uri, extraHeaders)
                } else {
                    val headerWeChat = request.requestHeaders
                    headerWeChat["Referer"] = "petapp.example://"
                }
                KLLog.d("WebViewClient-headers:" + request.requestHeaders)
            }
            return super.shouldInterceptRequest(view, request)
        }

        // Both overloads route through checkUrlScheme; true stops the WebView from loading the URL
        // itself, false lets it load normally.
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            webView: WebView,
            webResourceRequest: WebResourceRequest
        ): Boolean {
            val url = webResourceRequest.url.toString()
            KLLog.d("loadUrl:----shouldOverrideUrlLoading>>$url")
            if (checkUrlScheme(url)) {
                return true
            }
            return false
        }

        // Same routing for the older callback that passes only the URL string.
        override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
            KLLog.d("loadUrl:----shouldOverrideUrlLoading2>>$url")
            if (checkUrlScheme(url)) {
                return true
            }
            return false
        }
    }


    private fun checkUrlScheme(url: String): Boolean {

        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                // Reduces to url.contains("work.weixin.qq.com/kfid"), since url is already known
                // to be non-empty here.
                return !(TextUtils.isEmpty(url) || !url.contains("work.weixin.qq.com/kfid"))
            } else {
                if (url.contains("alipays://platformapi/startApp")) {
                    try {
                        // The URL is parsed as an intent URI, and its component and selector are
                        // cleared so only activities accepting browsable links can receive it;
                        // failures are logged but still reported as handled.
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.setComponent(null)
                        intent.selector = null
                        startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return true
                    }
                } else if (url.contains("alipay") || url.contains("alipays")) {
                    // Other alipay URLs are loaded straight into this WebView, and the original
                    // navigation is cancelled.
                    binding.webContent.loadUrl(url)
                    return true
                }
                if (TextUtils.isEmpty(url) || !url.startsWith("quanoto://")) {
                    if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                        // Hyphens are stripped before launching, e.g. "tel:1-2-3" becomes
                        // "tel:123"; a missing handler is only logged.
                        val url1 = Regex("-").replace(url, "")
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, url1.toUri()))
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    try {
                        // When the target app is missing, checkAppInstallStatus has already shown
                        // a toast and no activity starts. Either way the WebView then goes back
                        // one page, or runs checkBack when it has no history, leaving the page
                        // that issued the scheme link.
                        if (checkAppInstallStatus(url)) {
                            startActivity(Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                                addCategory(Intent.CATEGORY_BROWSABLE)
                                component = null
                                selector = null
                            })
                        }
                        if (binding.webContent.canGoBack()) {
                            binding.webContent.goBack()
                            return true
                        }
                        checkBack()
                        return true
                    } catch (e: Exception) {
                        // 没有找到可以打开网址的程序
                        e.printStackTrace()
                        // Reached when parsing or startActivity throws; checkBack runs first, and
                        // returning false then lets the WebView try to load the URL itself.
                        showToast("未获取到对应可跳转应用，请检查是否安装")
                        checkBack()
                        return false
                    }
                }
            }
        }
        return true
    }

    private fun checkAppInstallStatus(url: String): Boolean {
        if (url.startsWith("weixin://")) {
            // 微信检测
            if (AppUtils.isWeChatInstalled(App.context)) {
                return true
            } else {
                showToast(
                    String.format(
                        getString(R.string.toast_not_check_external_app_please_confirm_installation_and_retry),
                        "微信"
                    )
                )
                return false
            }
        } else if (url.startsWith("tmast://")) {
            // 应用宝检测
            if (AppUtils.isQQDownloaderInstalled(App.context)) {
                return true
            } else {
                showToast(
                    String.format(
                        getString(R.string.toast_not_check_external_app_please_confirm_installation_and_retry),
                        "应用宝"
                    )
                )
                return false
            }
        } else if (url.startsWith("QQ-mqqwpa//") || url.startsWith("wtloginmqq//") ||
            url.startsWith("mqqapi://") || url.startsWith("mqqopensdkapi//")
        ) {
            // QQ检测
            if (AppUtils.isQQOrTIMInstalled(App.context)) {
                return true
            } else {
                showToast(
                    String.format(
                        getString(R.string.toast_not_check_external_app_please_confirm_installation_and_retry),
                        "QQ"
                    )
                )
                return false
            }
        } else if (url.startsWith("alipays://")) {
            // 支付宝检测
            if (AppUtils.isAlipayInstalled(App.context)) {
                return true
            } else {
                showToast(
                    String.format(
                        getString(R.string.toast_not_check_external_app_please_confirm_installation_and_retry),
                        "支付宝"
                    )
                )
                return false
            }
        }
        // 默认验证通过
        return true
    }

    /**
     * Takes a URL path, not a full URL. Work happens only when the style changes: a listed path
     * while opaque turns transparent, and an unlisted path while transparent turns opaque; the two
     * no-change cases do nothing. Both calls pass hoverInside true, so the layout moves and the
     * new state is recorded.
     */
    private fun checkLoadStatusBar(url: String) {
        if (mImmersivePaths.contains(url) && !mLastPageTransStatusStyle) {
            updateStatusBar(true, true)
        } else if (mLastPageTransStatusStyle && !mImmersivePaths.contains(url)) {
            updateStatusBar(false, true)
        }
    }

    /**
     * transparentStyle picks the look, and hoverInside decides whether the content layout also
     * moves and the state is saved. Transparent gives a see-through title, content aligned to the
     * top so it draws under the title, white icons and light status bar text. Opaque gives a white
     * title, dark tints and dark title text.
     */
    private fun updateStatusBar(transparentStyle: Boolean, hoverInside: Boolean) {
        binding.apply {
            if (transparentStyle) {
                clyTitle.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_transparent
                    )
                )
                (rlyContent.layoutParams as RelativeLayout.LayoutParams).addRule(
                    RelativeLayout.ALIGN_PARENT_TOP
                )
                ivBack.setTintColor(ContextCompat.getColor(requireContext(), R.color.color_white))
                ivClose.setTintColor(ContextCompat.getColor(requireContext(), R.color.color_white))
                tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
                changeStatusBarDarkFont(false)
            } else {
                clyTitle.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_white))
                // Without hoverInside the content keeps its position under the title, so a scroll
                // on an immersive page only repaints the bar over the content.
                if (hoverInside) {
                    (rlyContent.layoutParams as RelativeLayout.LayoutParams).removeRule(
                        RelativeLayout.ALIGN_PARENT_TOP
                    )
                    (rlyContent.layoutParams as RelativeLayout.LayoutParams)
                        .addRule(RelativeLayout.BELOW, R.id.cly_title)
                }
                ivBack.setTintColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_60black
                    )
                )
                ivClose.setTintColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_60black
                    )
                )
                tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_1C0739))
                // 从透明状态栏退出 恢复颜色
                if (mLastPageTransStatusStyle) {
                    changeStatusBarDarkFont(true)
                }
            }
        }
        // 只有内部更改时才记录当前状态
        if (hoverInside) {
            mLastPageTransStatusStyle = transparentStyle
        }
    }


    /**
     * Shows a two-button dialog, and both buttons dismiss it; only the save button starts
     * downloadPic. Nothing is shown while the fragment has no activity.
     */
    private fun showSaveActionDialog(url: String) {
        activity?.let { context ->
            val dialogBuilder = KLAlertDialog.Builder(context)
            dialogBuilder.setTitle("保存图片")
                .addButton("取消") {
                    it.dismiss()
                }
                .addButton("保存") {
                    it.dismiss()
                    downloadPic(url)
                }

            val dialog = dialogBuilder.build()
            dialog.show()
        }
    }

    /**
     * Downloads through DownloadManagerUtil into an "Images" location, with a name generated from
     * the file type and the URL.
     */
    private fun downloadPic(imageUrl: String) {
        val downloadManagerUtil = DownloadManagerUtil.getInstance(App.context)
        val fileType = DownloadManagerUtil.FileType.IMAGE

        // 生成文件名
        val fileName = downloadManagerUtil.generateName(fileType, imageUrl)

        downloadManagerUtil.downloadFile(imageUrl, fileName, fileType, "Images",
            object : DownloadManagerUtil.DownloadListener {
                override fun onProgress(progress: Int) {
                    // The loading indicator is requested on every progress report and closed on
                    // either completion or error.
                    viewModel.showLoading("下载中...")
                }

                override fun onDownloadComplete() {
                    viewModel.closeLoading()
                    showToast("下载完成")
                }

                override fun onError(error: String) {
                    viewModel.closeLoading()
                    showToast("图片下载失败: $error")
                }
            })
    }


    /** 更改状态栏字体颜色 黑色或者白色  */
    private fun changeStatusBarDarkFont(isDarkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont).init()
    }
}
