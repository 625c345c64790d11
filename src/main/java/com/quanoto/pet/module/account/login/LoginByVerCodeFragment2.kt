/*
 * Drives a login screen with three routes: SMS code login, WeChat login, and a one-tap
 * phone-number login page from the Umeng verify SDK, all over a muted, looping background video.
 * onViewCreated sets up the bars, the view, the LiveData observers and the click handlers. It then
 * checks the cached pre-fetch result to decide whether to raise the one-tap page. Each route ends
 * in a view-model call whose LoginResultListener hands a UserInfo to checkLoginSuccess. The
 * fragment's background and the one-tap page's custom layout both go through setupPlayerView,
 * sharing exoPlayer, replacedPlayers and playerListener, which releasePlayer frees in
 * onDestroyView and onDestroy.
 */
package com.quanoto.pet.module.account.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.OptIn
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentLoginByPhoneVerCode2Binding
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.isChinaPhoneLegal
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.pet.init.InitPetActivity
import com.quanoto.pet.module.settings.debug.DebugActivity
import com.quanoto.pet.sdk.umeng.OnKeyLoginTokenResultListener
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.quanoto.pet.util.wx.WxUtils
import com.quanoto.pet.widdget.dialog.PrivacyPolicyDialog
import com.quanoto.pet.widdget.dialog.common.LoadingHelper
import com.quanoto.pet.wxapi.WxLoginResult
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig

class LoginByVerCodeFragment2 : KLBaseVBFragment<FragmentLoginByPhoneVerCode2Binding>() {
    /**
     * Scoped to this fragment by viewModels(); the binding it works on comes from
     * createViewBinding.
     */
    override val viewModel: LoginByVerCodeModel by viewModels()

    /**
     * Latest one-tap token listener, registered with UmengInitHelper by addTokenListener and
     * unregistered in onDestroy.
     */
    private var mTokenResultListener: OnKeyLoginTokenResultListener? = null
    /**
     * Assigned from UmengInitHelper in checkOnKeyLongin; the destroy callbacks wrap its calls in
     * try, so an exception there is only logged.
     */
    lateinit var mUMVerifyHelper: UMVerifyHelper
    /**
     * Holds the token from the last one-tap result whose code was "600000".
     */
    private var token: String? = null
    private var exoPlayer: ExoPlayer? = null // 播放器实例
    /**
     * Holds players displaced when setupPlayerView runs again, once for the fragment and once for
     * the one-tap page's layout, so that releasePlayer can release them along with the current
     * one.
     */
    private val replacedPlayers = mutableListOf<ExoPlayer>()
    private var playerListener: Player.Listener? = null // 用于监听器的引用
    /**
     * lastFailureTime and lastFailureMessage debounce onTokenFailed; only the time decides, and
     * the message is just logged.
     */
    private var lastFailureTime: Long = 0L
    private var lastFailureMessage = ""

    @OptIn(UnstableApi::class)
    fun setupPlayerView(playerView: PlayerView, placeholderImageView: ImageView? = null) {
        // Raw resource URI built from the package name and resource id, so ExoPlayer and
        // MediaMetadataRetriever can both read the bundled video without a file path.
        val videoUri =
            Uri.parse("android.resource://" + App.context.packageName + "/" + R.raw.bg_login)

        // 创建并准备播放器
        exoPlayer?.let { replacedPlayers.add(it) }
       // The previous player was just moved to replacedPlayers, so overwriting the field still
       // leaves it releasable; the new one loops, is muted, and starts as soon as prepare
       // finishes.
       exoPlayer = ExoPlayer.Builder(App.context).build().apply {
            val mediaItem = MediaItem.fromUri(videoUri)
            setMediaItem(mediaItem)
            repeatMode = Player.REPEAT_MODE_ALL
            volume = 0f
            playWhenReady = true
            prepare()
        }

        // 当视频准备好开始播放时，淡出占位图
        if (placeholderImageView != null) {

            // The first frame fills the placeholder so the screen is not blank while the player
            // buffers; the drawable resource is the fallback when the retriever returns null.
            val thumbnail = getVideoThumbnail(videoUri)
            if (thumbnail != null) {
                placeholderImageView.setImageBitmap(thumbnail)
            } else {
                // 如果无法获取缩略图，可以设置一个默认图片
                placeholderImageView.setImageBitmap(
                    BitmapFactory.decodeResource(placeholderImageView.resources, R.drawable.bg_login_video_thumb)
                )
            }

            // Only STATE_READY is handled: the placeholder fades to transparent over 300 ms once
            // playback can start, and other states leave it unchanged. The listener is kept in
            // playerListener so releasePlayer can remove it.
            playerListener = object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            // 当播放器准备好后，淡出占位图
                            placeholderImageView.animate().alpha(0f).setDuration(300).start()
                        }
                    }
                }
            }
            exoPlayer?.addListener(playerListener!!)
        }

        playerView.apply {
            player = exoPlayer
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            // Decodes the first frame a second time for the PlayerView's own artwork; when it is
            // null, the artwork settings stay as they were.
            val thumbnail = getVideoThumbnail(videoUri)
            if (thumbnail != null) {
                defaultArtwork = BitmapDrawable(
                    resources,
                    thumbnail
                )
                useArtwork = true
            }
            foreground = ContextCompat.getDrawable(context, com.quanoto.pet.infra.base.ui.R.color.color_60black)
            // Controls stay hidden, and RESIZE_MODE_ZOOM crops the video to fill the full-size
            // frame instead of letterboxing it.
            useController = false
            resizeMode =
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM

            // Fades the whole PlayerView in over 200 ms, overriding whatever duration the loaded
            // animation resource sets.
            val fadeIn: Animation =
                AnimationUtils.loadAnimation(this@LoginByVerCodeFragment2.context, com.luck.picture.lib.R.anim.ps_anim_fade_in)
            fadeIn.setDuration(200)
            startAnimation(fadeIn)
        }
    }

    @OptIn(UnstableApi::class)
    private fun createVideoView(context: Context): View {
        // Builds a standalone player view with the same playback settings as setupPlayerView but
        // with no placeholder; its player is reachable only through the returned view, not through
        // exoPlayer or replacedPlayers.
        return PlayerView(context).apply {
            player = ExoPlayer.Builder(context).build().apply {
                val videoUri =
                    Uri.parse("android.resource://${context.packageName}/${R.raw.bg_login}")
                setMediaItem(MediaItem.fromUri(videoUri))
                repeatMode = Player.REPEAT_MODE_ALL
                volume = 0f
                playWhenReady = true
                prepare()
            }
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            foreground = ContextCompat.getDrawable(context, com.quanoto.pet.infra.base.ui.R.color.color_60black)
            useController = false// 隐藏播放控制器
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }
    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentLoginByPhoneVerCode2Binding {
        return FragmentLoginByPhoneVerCode2Binding.inflate(layoutInflater, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initView needs the binding and starts the video, subData then observes
        // the view model, and checkOnKeyLongin runs last because it may push the one-tap page over
        // this screen.
        statusBarTransparent()
        initView()
        subData()
        initListener()
        checkOnKeyLongin()
    }

    /**
     * 状态栏透明沉浸
     */
    fun statusBarTransparent() {
        // Skips when the fragment has no host activity; otherwise it makes the status and
        // navigation bars transparent with light icons over the full-screen video.
        if (activity == null) {
            return
        }
        val bar = ImmersionBar.with(this)
        bar.statusBarColor(com.quanoto.pet.infra.base.ui.R.color.color_transparent)
        bar.statusBarDarkFont(false)
        bar.barParams.fullScreen = true
        bar.navigationBarDarkIcon(false)
        bar.navigationBarColor(com.quanoto.pet.infra.base.ui.R.color.color_transparent)
        bar.init()
    }

    /**
     * Adds WECHAT_LOGIN_RESULT to the base class topics so that onEvent receives the WeChat result
     * that follows WxUtils.getToken.
     */
    override fun topics(): Array<String> {
        val topics = super.topics().toMutableList()
        topics.add("WECHAT_LOGIN_RESULT")
        return topics.toTypedArray()
    }
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        val topic = event.name
        val tmp = event.value
        // Only WxLoginResult payloads are handled. A success is assumed to carry a non-null code,
        // which is exchanged through wechatAuthSuccess; a failure toasts its error text.
        if (topic == "WECHAT_LOGIN_RESULT") {
            if (tmp is WxLoginResult) {
                val msg = tmp
                if (msg.isSuccess) {
                    wechatAuthSuccess(msg.code!!)
                } else {
                    showToast("微信登录失败: ${msg.errorMsg}")
                }
            }
        }
    }

    /**
     * Shared end of every login route. It saves the user in AccountManager, then, if an activity
     * is attached, opens InitPetActivity when userNoPet is 0 and ChatActivity otherwise. Finally
     * it finishes the host activity so that back does not return to login.
     */
    fun checkLoginSuccess(userInfo: UserInfo) {
        AccountManager.updateLoginUserInfo(userInfo)
        activity?.run {
            if (userInfo.userNoPet == 0) {
                InitPetActivity.start(this, userInfo.userId)
            } else {
                ChatActivity.startActivity(this)
            }
            this.finish()
        }
    }

    /**
     * Checks in order and stops at the first failure with a toast: empty phone, illegal phone,
     * empty code, code length not 6 ("12345" fails here), then an unchecked agreement. The
     * agreement dialog only ticks the box on consent and still returns false, so the user must tap
     * login again.
     */
    private fun checkInput(): Boolean {
        val phone = binding.etPhone.text.toString()
        val code = binding.etVerifyCode.text.toString()
        if (phone.isEmpty()) {
            showToast("请输入手机号")
            return false
        }
        if (!phone.isChinaPhoneLegal()) {
            showToast("请输入有效的中国大陆手机号")
            return false
        }
        if (code.isEmpty()) {
            showToast("请输入验证码")
            return false
        }
        if (code.length != 6) {
            showToast("请输入有效6位数验证码")
            return false
        }
        if (!binding.cbAgreement.isChecked) {
            val dialog = PrivacyPolicyDialog(binding.root) { agreed ->
                if (agreed) {
                    binding.cbAgreement.isChecked = true
                }
            }
            dialog.showDialog(parentFragmentManager)
            return false
        }
        return true
    }

    /**
     * Phone-only subset of checkInput, used before requesting a code and without the agreement
     * check.
     */
    private fun checkInputPhone(phone: String): Boolean {
        if (phone.isEmpty()) {
            showToast("请输入手机号")
            return false
        }
        if (!phone.isChinaPhoneLegal()) {
            showToast("请输入有效的中国大陆手机号")
            return false
        }
        return true
    }

    /**
     * Reads the frame at time 0. Any exception yields null, and finally releases the retriever on
     * both paths.
     */
    fun getVideoThumbnail(videoUri: Uri): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, videoUri)
            retriever.getFrameAtTime(0) // 这里传 0 获取第 0 帧（缩略图）
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        // Long press on the debug view opens DebugActivity only when App._showDebug is set;
        // returning true consumes the event either way.
        binding.viewDebug.setOnLongClickListener {
            if (App._showDebug) {
                activity?.let {
                    DebugActivity.start(it)
                }
            }
            true
        }
        binding.cbAgreement.clickNoRepeat {
            KLLog.d("cbAgreement.isChecked ---------${binding.cbAgreement.isChecked}")
            binding.cbAgreement.isChecked = binding.cbAgreement.isChecked
        }

        // Requests a code only for a valid phone; the button's enabled state and countdown text
        // are then driven by the observers in subData.
        binding.tvGetVerifyCode.clickNoRepeat {
            val phone = binding.etPhone.text.toString()
            if (checkInputPhone(phone)) {
                viewModel.requestValidCode(phone)
            }
        }

        binding.tvLogin.clickNoRepeat {
            if (checkInput()) {
                // Posts the trimmed-free raw phone and code text to the view model; an error with
                // a null message shows nothing, and success goes to checkLoginSuccess.
                viewModel.verCodeLogin(binding.etPhone.text.toString(), binding.etVerifyCode.text.toString(), object :
                    LoginByVerCodeModel.LoginResultListener {
                    override fun onValidError(errorMsg: String?) {
                        errorMsg?.let { showToast(it) }
                    }

                    override fun onValidSuccess(userInfo: UserInfo) {
                        checkLoginSuccess(userInfo)
                    }
                })
            }
        }
        // WeChat login needs agreement first. When the box is unchecked, the dialog both ticks it
        // and starts WxUtils.getToken on consent. The auth code comes back later through onEvent.
        binding.llWechatLogin.clickNoRepeat {
            if (!binding.cbAgreement.isChecked) {
                val dialog = PrivacyPolicyDialog(binding.root) { agreed ->
                    if (agreed) {
                        binding.cbAgreement.isChecked = true
                        WxUtils.getToken()
                    }
                }
                dialog.showDialog(parentFragmentManager)
            } else {
                WxUtils.getToken()
            }
        }

    }


    /**
     * 微信授权成功，获取用户信息
     */
    private fun wechatAuthSuccess(code: String) {

        // Exchanges the WeChat auth code for a user through the view model, reusing the same error
        // and success handling as code login.
        viewModel.loginByWechat(code, object :
            LoginByVerCodeModel.LoginResultListener {
            override fun onValidError(errorMsg: String?) {
                errorMsg?.let { showToast(it) }
            }

            override fun onValidSuccess(userInfo: UserInfo) {
                checkLoginSuccess(userInfo)
            }
        })
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.apply {
            activity?.let {
                // LinkMovementMethod lets any clickable spans in the agreement text react to taps,
                // and the transparent highlight keeps a tapped span from being tinted.
                val agreement = viewModel.initAgreement(it)
                binding.tvAgreement.text = agreement
                binding.tvAgreement.movementMethod = LinkMovementMethod()
                binding.tvAgreement.highlightColor = Color.TRANSPARENT
            }

            // Starts the fragment's own background video; the one-tap page later calls
            // setupPlayerView again for its own layout.
            setupPlayerView(playView, binding.ivPlaceholder)
        }
    }
    // 释放播放器资源
    private fun releasePlayer() {
        // Removes the listener from the current player before releasing it, then releases every
        // displaced player. Nulling both fields means a second call, as in onDestroy, releases
        // only players created since the first.
        exoPlayer?.apply {
            playerListener?.let { removeListener(it) } // 移除监听器，避免内存泄漏
            release() // 释放播放器
        }
        replacedPlayers.forEach { it.release() }
        replacedPlayers.clear()
        exoPlayer = null
        playerListener = null
    }
    private fun subData() {
        // A null countdown means idle, so the button gets its default text and is enabled. A
        // number such as 42 shows "42s" and disables the button.
        viewModel.countDown.observe(viewLifecycleOwner, {
            if (null == it) {
                binding.tvGetVerifyCode.text = "获取验证码"
                binding.tvGetVerifyCode.isEnabled = true
            } else {
                binding.tvGetVerifyCode.text = it.toString() + "s"
                binding.tvGetVerifyCode.isEnabled = false
            }
        })

        // Only re-enables the button when a request ends; this observer never disables it.
        viewModel.isRequesting.observe(viewLifecycleOwner, {
            if (!it) {
                binding.tvGetVerifyCode.isEnabled = true
            }
        })

    }


    /**
     * Releases the players together with the view. The Umeng custom layout config is removed
     * inside try, so an exception from the SDK, or from mUMVerifyHelper being unassigned, is only
     * logged.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 视图销毁时释放播放器
        releasePlayer()

        // 添加异常保护，防止removeAuthRegisterXmlConfig()抛出异常
        try {
            mUMVerifyHelper.removeAuthRegisterXmlConfig()
        } catch (e: Exception) {
            KLLog.e("UMENG", "Error while removing auth register xml config: ${e.message}")
        }
    }

    /**
     * Calling releasePlayer again catches players created after onDestroyView, such as one from
     * the one-tap page's layout. The token listener is then unregistered and the one-tap page
     * closed, with any SDK error logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        mTokenResultListener?.let {
            UmengInitHelper.removeLoginResultListener(it)
        }
        try {
            mUMVerifyHelper.quitLoginPage()
        } catch (e: Exception) {
            KLLog.e("UMENG", "Error while quitting login page: ${e.message}")
        }
    }

    private fun addTokenListener() {
        // Handles results of getLoginToken. Every success callback hides the loading UI, and only
        // code "600000" leads to oneKeyLogin with its token. The one-tap page is closed on both
        // outcomes of that login, and a parse error is only printed.
        mTokenResultListener = object : OnKeyLoginTokenResultListener {
            override fun onTokenSuccess(ret: String?) {
                KLLog.d("UMENG-------获取token成果")
                LoadingHelper.hide()
                try {
                    val result = UMTokenRet.fromJson(ret)
                    if ("600001" == result.code) {
                        //唤起授权页成功
                        KLLog.d("唤起授权页成功：$ret")
                    }
                    if ("600000" == result.code) {
                        KLLog.d("获取token成功：" + "entrance")
                        token=result.token
                        viewModel.oneKeyLogin(result.token, object :
                            LoginByVerCodeModel.LoginResultListener {
                            override fun onValidError(errorMsg: String?) {
                                mUMVerifyHelper.quitLoginPage()

                                showToast(
                                    if (errorMsg.isNullOrEmpty()) {
                                        "登录失败"
                                    } else {
                                        "登录失败:$errorMsg"
                                    }
                                )
                            }

                            override fun onValidSuccess(userInfo: UserInfo) {
                                mUMVerifyHelper.quitLoginPage()

                                checkLoginSuccess(userInfo)
                            }
                        })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(ret: String?) {
                KLLog.w("UMENG-------获取token失败：$ret")
                // 检查是否在短时间内收到相同错误信息
                val currentTime = System.currentTimeMillis()
                // Drops any failure within 1000 ms of the last handled one, whatever its text. For
                // example, a failure at 5000 ms is handled; one at 5600 ms is dropped without
                // updating the time; one at 6200 ms is handled.
                if (currentTime - lastFailureTime < 1000) {
                    // 如果1秒内收到相同错误，忽略
                    KLLog.w("忽略重复的onTokenFailed调用")
                    return
                }

                KLLog.e("上次时间  $lastFailureTime,上次错误  $lastFailureMessage")
                KLLog.e("本次时间  $currentTime,本次错误  $ret")

                // 更新最后失败时间和消息
                lastFailureTime = currentTime
                lastFailureMessage = ret ?: ""

                // A handled failure hides the loading UI, closes the one-tap page so this screen
                // stays usable, and toasts the parsed message if there is one.
                LoadingHelper.hide()
                mUMVerifyHelper.quitLoginPage()
                try {
                    val result = UMTokenRet.fromJson(ret)
                    // 处理失败情况
                    result?.msg?.let {
                        showToast(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        UmengInitHelper.addLoginResultListener(mTokenResultListener!!)
    }


    /**
     * 检查预取号结果，然后拉取授权一键登录页面
     */
    private fun checkOnKeyLongin() {
        // Works from the pre-fetch result cached in UmengInitHelper.perTokenRet. With none yet, it
        // pre-fetches with a 5000 ms timeout and opens the page on success only if the fragment is
        // still added; a failure is cached but opens nothing. With a cached result, the page opens
        // unless its code equals one of the two rejected values.
        mUMVerifyHelper = UmengInitHelper.getUMVerifyHelper()
        if (UmengInitHelper.perTokenRet == null) {
            // 尚无预取号结果时，先加速预取号
            UmengInitHelper.accelerateLoginPage(5000, object : UMPreLoginResultListener {
                override fun onTokenSuccess(ret: String?) {
                    KLLog.d("UMENG----------预取号成功: $ret")
                    // Both callbacks release the pre-login listener and cache the parsed result,
                    // so later visits take the cached branch instead of pre-fetching again.
                    mUMVerifyHelper.releasePreLoginResultListener()
                    UmengInitHelper.perTokenRet = UMTokenRet.fromJson(ret)
                    if (isAdded) {
                        initAuthLogin()
                    }
                }

                override fun onTokenFailed(vendor: String?, ret: String?) {
                    KLLog.e("UMENG-----------预取号失败：,  $ret")
                    UmengInitHelper.perTokenRet = UMTokenRet.fromJson(ret)
                    mUMVerifyHelper.releasePreLoginResultListener()
                }
            })
        } else {
            if (!"SIM卡无法检测" .equals(UmengInitHelper.perTokenRet!!.code)  && !"600009" .equals(UmengInitHelper.perTokenRet!!.code)) {
                initAuthLogin()
            }
        }
    }

    /**
     * 拉起授权页面
     */
    fun initAuthLogin() {
        // Setup order matters: the token listener and the UI config must be registered before
        // getLoginToken, which opens the page and reports through that listener. Without an
        // activity, the page is not requested at all.
        mUMVerifyHelper.checkEnvAvailable(2);
        mUMVerifyHelper.keepAuthPageLandscapeFullScreen(true)// 开启登录保持页面在全面屏横屏显示。
        mUMVerifyHelper.expandAuthPageCheckedScope(true)// 开启协议相关区域全区域可勾选功能。
        addTokenListener()
        setAuthUIConfig()
        if (activity!=null) {
            mUMVerifyHelper.getLoginToken(activity, 5000);
        }
    }

    /**
     * 设置授权页面
     */
    private fun setAuthUIConfig() {
        // 自定义授权页面样式及布局
        var screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // Uses sensor portrait on every version except API 26, which gets
        // SCREEN_ORIENTATION_BEHIND.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // 注册竖屏自定义视图
        val customViewPortrait = UMAuthRegisterXmlConfig.Builder()

            // 注册一个布局
            .setLayout(
                R.layout.auth_video_background,
                // SDK 使用您的布局 xml 获取一个 View
                object : UMAbstractPnsViewDelegate() {
                    // The SDK inflates auth_video_background into the one-tap page and calls this,
                    // so the page gets its own background player. At that point, the fragment's
                    // player moves to replacedPlayers.
                    override fun onViewCreated(view: View) {

                        val playerView = view.findViewById<PlayerView>(R.id.play_view)
                        val aivPlaceholder = view.findViewById<AppCompatImageView>(R.id.iv_placeholder)
                        setupPlayerView(playerView!!,aivPlaceholder)
                    }
                })
            .build()
        mUMVerifyHelper.addAuthRegisterXmlConfig(customViewPortrait)

        val uiConfig = UMAuthUIConfig.Builder()
        uiConfig.setStatusBarColor(Color.TRANSPARENT)
        uiConfig.setNavHidden(true)
        // Kotlin infix calls evaluate left to right, so this is (1 shl 10) or (1 shl 8), which is
        // 1024 or 256, giving 1280.
        uiConfig.setStatusBarUIFlag(1 shl 10 or (1 shl 8))
        uiConfig.setBottomNavColor(Color.TRANSPARENT)
        uiConfig.setLightColor(true)
        uiConfig.setSloganText(" ")
        activity?.let {
            uiConfig.setSloganTextColor(ContextCompat.getColor(it, com.quanoto.pet.infra.base.ui.R.color.color_90white)) }

        activity?.let {
            uiConfig.setNumberColor(Color.WHITE)
        }
        uiConfig.setNumberSizeDp(30)
        uiConfig.setNumFieldOffsetY_B(210)
        uiConfig.setLogBtnText("手机号一键登录")
        uiConfig.setLogBtnTextSizeDp(17)
        // The button background and, below, the checkbox images are given as drawable name strings
        // rather than resource ids.
        uiConfig.setLogBtnBackgroundPath("bg_login_btn")

        uiConfig.setLogBtnWidth(320)
        uiConfig.setLogBtnHeight(60)
        //登录按钮offset_y
        uiConfig.setLogBtnOffsetY_B(140)
        uiConfig.setPrivacyMargin(49)
        uiConfig.setPrivacyBefore("登录即代表你同意")
        uiConfig.setAppPrivacyOne(
            "《用户协议》",
            "https://cdn.appsite.example/others/agreement/1yonghuxieyi.html"
        )
        uiConfig.setAppPrivacyTwo(
            "《隐私政策》",
            "https://cdn.appsite.example/others/agreement/2yinsizhengce.html"
        )
        activity?.let { uiConfig.setAppPrivacyColor(ContextCompat.getColor(it, R.color.white), ContextCompat.getColor(it, R.color.color_BC79FF)) }
        uiConfig.setPrivacyOffsetY_B(90)
        uiConfig.setPrivacyState(false)
        uiConfig.setUncheckedImgPath("ic_un_checked")
        uiConfig.setCheckedImgPath("ic_checked")
        uiConfig.setCheckBoxWidth(12)
        uiConfig.setCheckBoxHeight(12)
        uiConfig.setVendorPrivacyPrefix("《")
        uiConfig.setVendorPrivacySuffix("》")
        uiConfig.setPrivacyTextSizeDp(12)
        uiConfig.setLogBtnToastHidden(false)
        uiConfig.setSwitchAccHidden(false)
        uiConfig.setSwitchAccText("其它方式登录")
        uiConfig.setSwitchAccTextSizeDp(13)
        uiConfig.setSwitchOffsetY_B(60)
        activity?.let { uiConfig.setSwitchAccTextColor(ContextCompat.getColor(it, R.color.white)) }
        // The same pair of animation names is passed for both opening and closing the page.
        uiConfig.setAuthPageActIn("in_activity", "out_activity")
        uiConfig.setAuthPageActOut("in_activity", "out_activity")

        uiConfig.setScreenOrientation(screenOrientation)
        activity?.let { uiConfig.setPageBackgroundDrawable(ContextCompat.getDrawable(it, R.drawable.bg_page_common)) }
        //配置授权页
        mUMVerifyHelper.setAuthUIConfig(uiConfig.create())
    }

}
