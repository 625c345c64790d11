/*
 * Runs a login screen with three routes: phone number plus SMS code, one-tap carrier login through
 * the Umeng verify SDK, and WeChat. On view creation it prepares the form, observes the view
 * model's countdown and request state, and wires the click handlers. It then starts one-tap login:
 * it prefetches the number if no result is cached, and initAuthLogin registers a token listener,
 * styles the authorization page and requests a token. Each successful route ends in
 * checkLoginSuccess, which stores the user and opens either pet setup or chat. WeChat results
 * arrive through the event bus topic "WECHAT_LOGIN_RESULT" handled in onEvent.
 */
package com.quanoto.pet.module.account.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.databinding.FragmentLoginByPhoneVerCodeBinding
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.invisible
import com.quanoto.pet.infra.common.kts.isChinaPhoneLegal
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.displayHeight
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.pet.init.InitPetActivity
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

/**
 * The base class supplies the view binding, the viewModel contract and the topics/onEvent
 * event-bus hooks overridden below.
 */
class LoginByVerCodeFragment : KLBaseVBFragment<FragmentLoginByPhoneVerCodeBinding>() {

    @Suppress("JoinDeclarationAndAssignment")
    lateinit var mUMVerifyHelper: UMVerifyHelper
    /**
     * Written from a successful token result just before it is sent to the server login.
     */
    private var token: String? = null
    /**
     * Every initAuthLogin call replaces this reference with a new listener and adds that one to
     * UmengInitHelper as well.
     */
    private var mTokenResultListener: OnKeyLoginTokenResultListener? = null
    /**
     * Together with lastFailureMessage, lets onTokenFailed drop failures that arrive within 1000
     * ms of the last handled one; the message is only logged.
     */
    private var lastFailureTime: Long = 0
    private var lastFailureMessage: String = ""
    override val viewModel: LoginByVerCodeModel by viewModels()

    /**
     * Builds the one-tap token callback and registers it with UmengInitHelper; initAuthLogin calls
     * it before requesting a token so the outcome has a handler.
     */
    private fun addTokenListener() {
        mTokenResultListener = object : OnKeyLoginTokenResultListener {
            override fun onTokenSuccess(token: String?) {
                KLLog.d("UMENG-------获取token成果:$token")
                //点击登录按钮后，隐藏加载页面
                LoadingHelper.hide()
                try {
                    // The payload is parsed as a token result; the code the log labels as the page
                    // opening is only logged, and only the code the log labels as token success
                    // starts a login.
                    val ret = UMTokenRet.fromJson(token)
                    if ("600001" == ret.code) {
                        KLLog.d("唤起授权页成功：$token")
                    }
                    if ("600000" == ret.code) {
                        KLLog.d("获取token成功：entrance" + token)
                        //取到token蜂窝网络一键登录
                        this@LoginByVerCodeFragment.token = ret.token
                        // Both outcomes close the authorization page first, so the toast or the
                        // next activity shows over this fragment instead of behind the SDK page.
                        viewModel.oneKeyLogin(ret.token,
                            object : LoginByVerCodeModel.LoginResultListener {
                                override fun onValidError(result: String?) {
                                    mUMVerifyHelper.quitLoginPage()
                                    showToast(if (result.isNullOrEmpty()) "登录失败" else "登录失败:$result")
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

            override fun onTokenFailed(errMsg: String?) {
                KLLog.w("UMENG-------获取token失败：$errMsg")
                val currentTime = System.currentTimeMillis()
                // Example: failures at 10,000 ms and 10,600 ms differ by 600, so the second is
                // ignored; lastFailureTime stays 10,000, so one at 11,200 (gap 1,200) is handled.
                if (currentTime - lastFailureTime < 1000) {
                    KLLog.w("忽略重复的onTokenFailed调用")
                    return
                }
                KLLog.e("上次时间  $lastFailureTime,上次错误  $lastFailureMessage")
                KLLog.e("本次时间  $currentTime,本次错误  $errMsg")
                lastFailureTime = currentTime
                lastFailureMessage = errMsg.orEmpty()
                //点击登录按钮后，隐藏加载页面
                LoadingHelper.hide()

                //关闭授权页
                mUMVerifyHelper.quitLoginPage()
                // A toast appears only when the parsed result has a message; otherwise the page
                // closes silently. The return only leaves the callback early.
                try {
                    val ret = UMTokenRet.fromJson(errMsg)
                    ret?.msg?.let {
                        showToast(it)
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        UmengInitHelper.addLoginResultListener(mTokenResultListener!!)
    }

    /**
     * 检查用户输入的手机号和验证码是否有效
     *
     * @return 如果手机号和验证码都有效返回true，否则返回false
     */
    private fun checkInput(): Boolean {
        //1、检查手机号
        val phoneNumber = binding.etPhone.text.toString()
        //2、检查验证码
        val verCode = binding.etVerifyCode.text.toString()
        if (phoneNumber.isEmpty()) {
            showToast("请输入手机号")
            return false
        }
        if (!phoneNumber.isChinaPhoneLegal()) {
            showToast("请输入有效的中国大陆手机号")
            return false
        }
        if (verCode.isEmpty()) {
            showToast("请输入验证码")
            return false
        }
        // Only the length is checked here, so six non-digit characters also pass.
        if (verCode.length != 6) {
            showToast("请输入有效位6位数验证码")
            return false
        }
        if (!binding.cbAgreement.isChecked) {
            val dialog = PrivacyPolicyDialog(
                binding.root
            ) { onAgreementChecked(this, it) }
            dialog.showDialog(parentFragmentManager)
            return false
        }
        return true
    }

    /**
     * 检查输入的手机号码是否符合要求
     *
     * @param phoneNumber 手机号码
     * @return 如果手机号码符合要求返回true，否则返回false
     */
    private fun checkInputPhone(phoneNumber: String): Boolean {
        if (phoneNumber.isEmpty()) {
            showToast("请输入手机号")
            return false
        }
        if (!phoneNumber.isChinaPhoneLegal()) {
            showToast("请输入有效的中国大陆手机号")
            return false
        }
        return true
    }

    /**
     * 检查一键登录
     * 尚无预取号结果时先预取号，成功后拉起授权页；
     * 已有预取号结果且环境可用时直接拉起授权页
     */
    private fun checkOnKeyLongin() {
        mUMVerifyHelper = UmengInitHelper.getUMVerifyHelper()
        if (UmengInitHelper.perTokenRet == null) {
            val timeout = 5000 //超时时间，单位毫秒
            //提前获取一键登录token，用于加速拉起授权页
            UmengInitHelper.accelerateLoginPage(timeout, object : UMPreLoginResultListener {
                override fun onTokenSuccess(vendor: String?) {
                    KLLog.d("UMENG----------预取号成功: $vendor")
                    mUMVerifyHelper.releasePreLoginResultListener()
                    UmengInitHelper.perTokenRet = UMTokenRet.fromJson(vendor)
                    initAuthLogin()
                }

                // A failed prefetch is cached too, so the next call takes the else branch and
                // opens the page only if that code is not one of the two excluded values.
                override fun onTokenFailed(vendor: String?, ret: String?) {
                    KLLog.e("UMENG-----------预取号失败：, $ret")
                    UmengInitHelper.perTokenRet = UMTokenRet.fromJson(ret)
                    mUMVerifyHelper.releasePreLoginResultListener()
                }
            })
        } else if ("SIM卡无法检测" != UmengInitHelper.perTokenRet!!.code && "600009" != UmengInitHelper.perTokenRet!!.code) {
            initAuthLogin()
        }
    }

    /**
     * 创建包含视频播放器的 View
     */
    @OptIn(UnstableApi::class)
    private fun createVideoView(context: Context): View {
        // 初始化 ExoPlayer
        val exoPlayer = ExoPlayer.Builder(context).build()

        // 创建 MediaItem（本地视频路径）
        val mediaItem = MediaItem.fromUri(Uri.parse("android.resource://${context.packageName}/${R.raw.bg_login}"))
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.repeatMode = Player.REPEAT_MODE_ALL // 设置循环播放
        exoPlayer.volume = 0f // 设置音量为 0
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()

        // 创建 PlayerView
        val playerView = PlayerView(context).apply {
            player = exoPlayer
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            foreground = ContextCompat.getDrawable(context, R.color.color_30black)
            useController = false // 隐藏播放控制器
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }

        return playerView
    }

    /**
     * 初始化UI组件的监听器
     * 此方法主要用于设置各个视图组件的点击事件监听器，以处理用户的交互操作
     */
    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.cbAgreement.clickNoRepeat { handleAgreementCheckClick(binding, it) }
        binding.tvGetVerifyCode.clickNoRepeat { handleRequestVerifyCodeClick(binding, this, it) }
        binding.btnLogin.clickNoRepeat { handleVerCodeLoginClick(binding, this, it) }
        binding.llWechatLogin.clickNoRepeat { handleWechatLoginClick(this, it) }
    }

    /**
     * 初始化界面元素
     * 该函数负责设置界面的初始状态，包括初始化各个视图组件
     */
    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    private fun initView() {
        // Runs only while attached to an activity. The agreement text comes from the view model,
        // and LinkMovementMethod is what makes its link spans respond to taps.
        activity?.let { ctx ->
            binding.tvAgreement.apply {
                text = viewModel.initAgreement(ctx)
                movementMethod = LinkMovementMethod()
                highlightColor = Color.TRANSPARENT // 设置高亮色为透明
            }
            binding.ivBg.layoutParams.height = displayHeight()
        }
    }

    /**
     * 配置认证UI的属性
     * 这个方法主要用于设置应用的登录界面，包括布局、颜色、文字等配置信息
     */
    private fun setAuthUIConfig() {
        val portraitConfig = UMAuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.auth_video_background, object : UMAbstractPnsViewDelegate() {
                override fun onViewCreated(childView: View) { // 当前主页面独有控件回调，childView：当前主页面的整个布局树
                    // App 自定义 Player
                    val playerView = childView.findViewById<PlayerView>(R.id.play_view)
                    // checkNotNull throws IllegalStateException if the layout has no play_view,
                    // failing loudly instead of showing a page without video.
                    setupPlayerView(checkNotNull(playerView))
                }
            })
            .build() // ->本地布局注册
        // 授权页屏幕方向
        val screenOrientation: Int =
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) { //Android 8.0 的特殊处理
                // Only on API 26 exactly does the page follow the activity beneath it instead of
                // locking to sensor portrait.
                ActivityInfo.SCREEN_ORIENTATION_BEHIND
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }

        mUMVerifyHelper.addAuthRegisterXmlConfig(portraitConfig)
        mUMVerifyHelper.setAuthUIConfig(UMAuthUIConfig.Builder().apply {
            setStatusBarColor(Color.TRANSPARENT)
            setNavHidden(true)

            setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            setBottomNavColor(Color.TRANSPARENT)

            // 黑色字体
            setLightColor(true)
            // App Logo 配置
            setLogoImgPath("ic_logo")
            setLogoWidth(70)
            setLogoHeight(70)
            setSloganText("在佩佩宠圈和宠物尽情沟通")
            activity?.let { it -> setSloganTextColor(ContextCompat.getColor(it, com.quanoto.pet.infra.base.ui.R.color.color_90white)) }
            activity?.let { it -> setNumberColor(Color.WHITE) }
            setNumFieldOffsetY_B(200)
            // 登录按钮配置
            setLogBtnText("手机号一键登录")
            setLogBtnBackgroundPath("btn_common_background")
            setLogBtnOffsetY_B(130)

            // 协议配置
            setAppPrivacyOne("用户协议", "https://images.app.example/others/agreement/1yonghuxieyi.html")
            setAppPrivacyTwo("隐私政策", "https://images.app.example/others/agreement/2yinsizhengce.html")
            // Each activity?.let skips its setting when the fragment is detached, leaving the SDK
            // default for that value.
            activity?.let { it ->
                setAppPrivacyColor(
                    ContextCompat.getColor(it, R.color.white), ContextCompat.getColor(it, R.color.color_A254FF)
                )
            }
            setPrivacyOffsetY_B(80)
            // The privacy box on the authorization page starts unchecked.
            setPrivacyState(false)
            setUncheckedImgPath("ic_un_checked")
            setCheckedImgPath("ic_checked")
            setVendorPrivacyPrefix("《")
            setVendorPrivacySuffix("》")
            setPrivacyTextSizeDp(13)

            setLogBtnToastHidden(false)
            // 切换按钮
            setSwitchAccHidden(false) // 不隐藏切换按钮
            setSwitchAccText("其它方式登录")
            setSwitchAccTextSizeDp(13)
            setSwitchOffsetY_B(60)
            activity?.let { it -> setSwitchAccTextColor(ContextCompat.getColor(it, R.color.color_AB80FF)) }
            // 授权页进出动画
            setAuthPageActIn("in_activity", "out_activity")
            setAuthPageActOut("in_activity", "out_activity")
            // 屏幕方向和背景
            setScreenOrientation(screenOrientation)
            activity?.let { it -> setPageBackgroundDrawable(ContextCompat.getDrawable(it, R.drawable.bg_page_common)) }
        }.create())
    }

    /**
     * Both observers use viewLifecycleOwner, so updates stop when the view is destroyed and
     * binding is no longer touched.
     */
    private fun subData() {
        viewModel.countDown.observe(viewLifecycleOwner) { onCountDownChanged(this, it) }
        viewModel.isRequesting.observe(viewLifecycleOwner) { onRequestingChanged(this, it) }
    }

    /**
     * Exchanges the WeChat auth code through the view model; a null error message shows nothing.
     */
    private fun wechatAuthSuccess(code: String) {
        viewModel.loginByWechat(code, object : LoginByVerCodeModel.LoginResultListener {
            override fun onValidError(result: String?) {
                result?.let { showToast(it) }
            }

            override fun onValidSuccess(userInfo: UserInfo) {
                checkLoginSuccess(userInfo)
            }
        })
    }

    /**
     * User info is stored first; with no activity attached that is all that happens. Example:
     * userNoPet 0 opens pet setup with the user id, any other value opens chat; the host activity
     * is then finished so Back does not return here.
     */
    fun checkLoginSuccess(userInfo: UserInfo) {
        AccountManager.updateLoginUserInfo(userInfo)
        activity?.let {
            //隐藏错误信息
            binding.tvErrorTips.invisible()
            if (userInfo.userNoPet == 0) {
                //初始宠物
                InitPetActivity.start(it, userInfo.userId)
            } else {
                ChatActivity.startActivity(it)
            }
            it.finish()
        }
    }

    /**
     * Reached from a successful prefetch or a usable cached result. The environment check and page
     * options are set before the listener and UI config, and the token request comes last.
     */
    fun initAuthLogin() {
        mUMVerifyHelper.apply {
            //检查当前[验证环境]是否可用
            checkEnvAvailable(2)
            keepAuthPageLandscapeFullScreen(true) //保持授权页全屏
            expandAuthPageCheckedScope(true)// 开启授权页点击范围扩大功能
        }

        addTokenListener()
        setAuthUIConfig()
        activity?.let {
            //拉起授权页面
            mUMVerifyHelper.getLoginToken(it, 5000)
        } ?: return
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentLoginByPhoneVerCodeBinding {
        // Inflates with the fragment's layoutInflater property, not the inflater parameter, and
        // does not attach to the container.
        return FragmentLoginByPhoneVerCodeBinding.inflate(layoutInflater, container, false)
    }

    /**
     * checkOnKeyLongin runs last because it assigns mUMVerifyHelper and may open the authorization
     * page over the prepared form.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarTransparent()
        initView()
        subData()
        initListener()
        checkOnKeyLongin()
    }

    /**
     * Appends the WeChat topic to the base list so the base class delivers WeChat results to
     * onEvent.
     */
    override fun topics(): Array<String> {
        return super.topics().toMutableList().apply { add("WECHAT_LOGIN_RESULT") }.toTypedArray()
    }

    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        val result = event.value
        if (event.name == "WECHAT_LOGIN_RESULT" && result is WxLoginResult) {
            if (result.isSuccess) {
                // A success result without a code throws NullPointerException here.
                wechatAuthSuccess(result.code!!)
            } else {
                showToast("微信登录失败: ${result.errorMsg}")
            }
        }
    }

    companion object {

        /**
         * Errors appear inline in tvErrorTips instead of as a toast; a null error message leaves
         * the tip unchanged.
         */
        private fun handleVerCodeLoginClick(
            binding: FragmentLoginByPhoneVerCodeBinding, fragment: LoginByVerCodeFragment, view: View?
        ) {
            if (fragment.checkInput()) {
                //验证码登录
                fragment.viewModel.verCodeLogin(binding.etPhone.text.toString(), fragment.binding.etVerifyCode.text.toString(), object : LoginByVerCodeModel.LoginResultListener {
                    override fun onValidError(result: String?) {
                        result?.let {
                            fragment.binding.tvErrorTips.text = it
                            fragment.binding.tvErrorTips.visible()
                        }
                    }

                    override fun onValidSuccess(userInfo: UserInfo) {
                        fragment.checkLoginSuccess(userInfo)
                    }
                })
            }
        }

        private fun onAgreementChecked(fragment: LoginByVerCodeFragment, isAgree: Boolean) {
            if (isAgree) {
                fragment.binding.cbAgreement.isChecked = true
            }
        }

        /**
         * Only re-enables the button; a true value does not disable it, since the countdown
         * handles that.
         */
        private fun onRequestingChanged(fragment: LoginByVerCodeFragment, isLogining: Boolean) {
            if (!isLogining) {
                fragment.binding.tvGetVerifyCode.isEnabled = true
            }
        }

        /**
         * 当倒计时器变化时调用此函数
         * 该函数由倒计时 LiveData 的观察者触发
         * 它根据倒计时值更新UI组件的状态
         *
         * @param countDown 倒计时值，为Integer类型；如果为null，则表示倒计时已结束
         */
        private fun onCountDownChanged(fragment: LoginByVerCodeFragment, countDown: Int?) {
            // Example: 59 shows "59s" with the button disabled; null restores the label and
            // enables it.
            if (countDown == null) {
                fragment.binding.tvGetVerifyCode.text = "获取验证码"
                fragment.binding.tvGetVerifyCode.isEnabled = true
            } else {
                fragment.binding.tvGetVerifyCode.text = countDown.toString() + "s"
                fragment.binding.tvGetVerifyCode.isEnabled = false
            }
        }

        /**
         * 处理获取验证码点击事件
         * 当用户点击“获取验证码”按钮时触发此方法
         *
         * @param view 监听点击事件的视图
         */
        private fun handleRequestVerifyCodeClick(
            binding: FragmentLoginByPhoneVerCodeBinding, fragment: LoginByVerCodeFragment, view: View?
        ) {
            val phoneNumber: String = binding.etPhone.text.toString()
            if (fragment.checkInputPhone(phoneNumber)) {
                fragment.viewModel.requestValidCode(phoneNumber)
            }
        }

        /**
         * 处理同意协议点击事件
         */
        private fun handleAgreementCheckClick(binding: FragmentLoginByPhoneVerCodeBinding, view: View?) {
            KLLog.d("cbAgreement.isChecked ---------" + binding.cbAgreement.isChecked)
            binding.cbAgreement.setChecked(binding.cbAgreement.isChecked)
        }

        /**
         * 微信登录前隐私协议弹窗的结果回调，同意后勾选协议并发起微信授权
         */
        private fun onWechatAgreementResult(fragment: LoginByVerCodeFragment, isAgree: Boolean) {
            if (isAgree) {
                fragment.binding.cbAgreement.isChecked = true
                WxUtils.getToken()
            }
        }

        /**
         * 处理微信登录按钮点击事件
         * 当用户点击“微信登录”按钮时触发此方法
         *
         * @param view 监听点击事件的视图
         */
        private fun handleWechatLoginClick(fragment: LoginByVerCodeFragment, view: View?) {
            // With the box already ticked, authorization starts directly; otherwise it waits for
            // the dialog result above.
            if (fragment.binding.cbAgreement.isChecked) {
                WxUtils.getToken()
            } else {
                val dialog = PrivacyPolicyDialog(fragment.binding.root) { onWechatAgreementResult(fragment, it) }
                dialog.showDialog(fragment.parentFragmentManager)
            }
        }
    }

    @OptIn(UnstableApi::class)
    fun setupPlayerView(playerView: PlayerView) {
        // 初始化 ExoPlayer
        val player = ExoPlayer.Builder(App.context).build()
        val mediaItem = MediaItem.fromUri(Uri.parse("android.resource://${App.context.packageName}/${R.raw.bg_login}"))
        player.setMediaItem(mediaItem)
        player.repeatMode = Player.REPEAT_MODE_ALL // 设置循环播放
        player.volume = 0f
        player.playWhenReady = true
        player.prepare()
        // 将 Player 绑定到 PlayerView
        playerView.player = player
        // The player lives as long as the view stays in the authorization page's window.
        playerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                // The listener removes itself first so a later detach cannot release the player
                // twice. The view is cleared only if it still holds this player, so a player set
                // by other code stays in place.
                v.removeOnAttachStateChangeListener(this)
                if (playerView.player === player) {
                    playerView.player = null
                }
                // Releasing on detach frees the decoder once the authorization page's window goes
                // away.
                player.release()
            }
        })
        playerView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        playerView.foreground = ContextCompat.getDrawable(playerView.context, R.color.color_30black)
        playerView.useController = false
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    }
}
