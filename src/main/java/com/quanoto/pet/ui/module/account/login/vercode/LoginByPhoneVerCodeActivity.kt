/*
 * Runs a login screen with three routes: carrier one-key login through UMVerifyHelper, phone
 * number plus SMS code, and WeChat. onCreate reads the HAS_PET_KEY extra into from, then calls
 * checkOnKeyLongin, which either reuses the cached UmengInitHelper.perTokenRet or pre-fetches one
 * before calling initAuthLogin. initAuthLogin configures the auth page, registers the token
 * listener and requests a token. The phone route runs from the buttons wired in initListener, and
 * the WeChat route from a WECHAT_LOGIN_RESULT event that reaches onEvent after WxUtils.getToken.
 * Every route ends in a view-model call whose OnSendValidListener picks the next screen from
 * UserInfo flags.
 */
package com.quanoto.pet.ui.module.account.login.vercode

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import com.quanoto.baselib.Logger
import com.quanoto.pet.PetCircleApp
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ActivityLoginByPhoneVerCodeBinding
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.pet.entrance.PetBaseInfoEntranceActivity
import com.quanoto.pet.sdk.umeng.OnKeyLoginTokenResultListener
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.ui.common.extension.launchAndCollectInStartedState
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.quanoto.pet.module.user.edit.EditUserInfoActivity
import com.quanoto.pet.util.ToastUtils
import com.quanoto.pet.util.wx.WxUtils
import com.quanoto.pet.webview.ui.WebActivity
import com.quanoto.pet.widdget.dialog.DialogBaseCallback
import com.quanoto.pet.widdget.dialog.PrivacyPolicyDialog
import com.quanoto.pet.widdget.dialog.common.LoadingHelper
import com.quanoto.pet.wxapi.WxLoginResult
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAuthUIConfig
import unnamed.StringConcat

/**
 * The activity is its own DialogBaseCallback, so onConfirmed and onCancel set the agreement
 * checkbox directly.
 */
class LoginByPhoneVerCodeActivity : BaseActivity<LoginByPhoneVerCodeViewModel, ActivityLoginByPhoneVerCodeBinding>(), DialogBaseCallback {

    /**
     * Kept so the same instance can be removed from UmengInitHelper in onDestroy; it stays null
     * when initAuthLogin never ran, so that removal does nothing.
     */
    private var mTokenResultListener: OnKeyLoginTokenResultListener? = null
    /**
     * Assigned in checkOnKeyLongin, which onCreate calls; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUMVerifyHelper: UMVerifyHelper
    /**
     * Read from the HAS_PET_KEY extra, 0 when absent, and passed unchanged to login, onClickLogin
     * and loginByWx.
     */
    var from: Int = 0
    private var token: String? = null
    /**
     * phone and verifyCode are re-read from the input fields on each button press, not kept in
     * step with typing.
     */
    var phone: String = ""
    var verifyCode: String = ""
    /**
     * Milliseconds of the last onTokenFailed that was handled; since it starts at 0, the first
     * failure is never treated as a repeat.
     */
    private var lastFailureTime: Long = 0
    /**
     * Used only in the log line of the next handled failure, for comparison.
     */
    private var lastFailureMessage: String = ""

    companion object {

        /**
         * Intent extra key that start writes and onCreate reads into from.
         */
        val HAS_PET_KEY = "HAS_PET_KEY"

        /**
         * With hasPet omitted no extra is written, so onCreate falls back to 0.
         */
        fun start(context: Context, hasPet: Int? = null) {
            val intent = Intent(context, LoginByPhoneVerCodeActivity::class.java)
            if (hasPet != null) {
                intent.putExtra(HAS_PET_KEY, hasPet)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        from = intent.getIntExtra(HAS_PET_KEY, 0)
        Logger.debug("from onCreate: $from: ", "OneKeyLoginActivity")
        // Starts the one-key attempt as soon as the screen is created; the phone and WeChat
        // controls stay available as alternatives.
        checkOnKeyLongin()
    }

    override fun initListener() {
        super.initListener()
        // The view model builds the agreement text and calls back twice over: once with the
        // clickable span, then with a type index whenever a term is tapped.
        viewModel.initAgreement(this, object : OnLoginManualListener {
            override fun onSpanReady(spannable: Spannable) {
                val tvAgreementText = binding.llAgreement.tvAgreementText
                tvAgreementText.text = spannable
                // LinkMovementMethod lets clickable spans in the TextView receive taps; the
                // transparent highlight avoids a coloured box on press.
                tvAgreementText.movementMethod = LinkMovementMethod()
                tvAgreementText.highlightColor = Color.TRANSPARENT
            }

            override fun onTermRead(type: Int) {
                // 0 opens the user agreement and 1 the privacy policy in WebActivity; any other
                // value does nothing.
                when (type) {
                    0 -> {
                        val title = getString(R.string.user_agreement)
                        WebActivity.start(
                            this@LoginByPhoneVerCodeActivity,
                            "https://images.docs.example/others/agreement/1yonghuxieyi.html",
                            title
                        )
                    }

                    1 -> {
                        val title = getString(R.string.privacy_policy)
                        WebActivity.start(
                            this@LoginByPhoneVerCodeActivity,
                            "https://images.docs.example/others/agreement/2yinsizhengce.html",
                            title
                        )
                    }
                }
            }
        })

        // A tap anywhere in the container toggles the checkbox, not just a tap on the box itself.
        binding.llAgreement.llContainer.setOnClickListener {
            binding.llAgreement.cbAgreement.isChecked =
                !binding.llAgreement.cbAgreement.isChecked
        }
        // Only emptiness is checked before requestValidCode is called.
        binding.tvGetVerifyCode.setOnClickListener {
            phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) {
                ToastUtils.showShort(this, "手机号不能为空")
                return@setOnClickListener
            }
            viewModel.requestValidCode(phone)
        }
        // A null countDown means no countdown is running: the button gets its default label and is
        // enabled. A number such as 45 shows as "45s" and keeps the button disabled.
        launchAndCollectInStartedState(viewModel.countDown) {
            if (it == null) {
                binding.tvGetVerifyCode.text = "获取验证码"
                binding.tvGetVerifyCode.isEnabled = true
            }else{
                binding.tvGetVerifyCode.text = "${it}s"
                binding.tvGetVerifyCode.isEnabled = false
            }
        }
        // This collector only re-enables the button; disabling comes from the countDown collector
        // above.
        launchAndCollectInStartedState(viewModel.isRequesting){
            if (!it){
                binding.tvGetVerifyCode.isEnabled = true
            }
        }

        // Only starts the WeChat request; the result arrives later as a WECHAT_LOGIN_RESULT event
        // handled in onEvent.
        binding.llWechatLogin.setOnClickListener {
            WxUtils.getToken()
        }

        binding.nextButton.setOnClickListener {
            // The checkbox gates the request. When it is unchecked, the privacy dialog opens
            // instead, and agreeing only ticks the box, so the user must press again to log in.
            if (binding.llAgreement.cbAgreement.isChecked) {
                phone = binding.etPhone.text.toString()
                verifyCode = binding.etVerifyCode.text.toString()
                if (phone.isEmpty() || verifyCode.isEmpty()) {
                    showToast("手机号或验证码不能为空")
                    return@setOnClickListener
                }
                viewModel.login(phone, verifyCode, from, object : OnSendValidListener {
                    override fun onValidSuccess(data: UserInfo) {
                        // isNewUser 0 goes to profile editing with the returned data; any other
                        // value goes to chat. This route does not look at userNoPet.
                        if (data.isNewUser == 0) {
                            EditUserInfoActivity.start(this@LoginByPhoneVerCodeActivity, null, data)
                        } else {
                            ChatActivity.startActivity(this@LoginByPhoneVerCodeActivity)
                        }
                    }

                    override fun onValidError(errorMsg: String?) {
                        // Shows the error tip without any text from errorMsg.
                        binding.tvErrorTips.isVisible = true
                    }

                })

            } else {
                val policyDialog =
                    PrivacyPolicyDialog(binding.root) { agreePrivacy ->
                        if (agreePrivacy) {
                            binding.llAgreement.cbAgreement.isChecked =
                                true
                        }
                    }
                policyDialog.showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Called only from initAuthLogin, so mTokenResultListener is set only after a one-key attempt
     * was made.
     */
    private fun addTokenListener(){
        mTokenResultListener = object : OnKeyLoginTokenResultListener {
                override fun onTokenSuccess(ret: String?) {
                    KLLog.d("UMENG-------获取token成果:" + ret)
                    // Loading is hidden on every token callback, whatever its code.
                    LoadingHelper.hide()
                    try {
                        val uMTokenRet = UMTokenRet.fromJson(ret)
                        // Code 600001 is only logged. Only code 600000 goes on to the server login
                        // with the returned token; any other code does nothing beyond the hide
                        // above.
                        if ("600001" == uMTokenRet.code) {
                            KLLog.d("唤起授权页成功：$ret")
                        }
                        if ("600000" == uMTokenRet.code) {
                            KLLog.d("获取token成功：entrance$ret")
                            token = uMTokenRet.token
                            // A null token throws here, inside the try, so the catch prints the
                            // stack trace and no login request is sent.
                            val accessToken = uMTokenRet.token!!
                            viewModel.onClickLogin(accessToken, from, object : OnSendValidListener {

                                override fun onValidSuccess(data: UserInfo) {
                                    // The auth page is closed first in both success and error,
                                    // before routing or the toast.
                                    mUMVerifyHelper.quitLoginPage()
                                    // userNoPet 1 routes by isNewUser, as in the phone route; any
                                    // other value opens the pet info entrance with argument 3.
                                    if (data.userNoPet == 1) {
                                        if (data.isNewUser == 0) {
                                            EditUserInfoActivity.start(
                                                this@LoginByPhoneVerCodeActivity,
                                                null,
                                                data
                                            )
                                        } else {
                                            ChatActivity.startActivity(this@LoginByPhoneVerCodeActivity)
                                        }
                                    } else {
                                        PetBaseInfoEntranceActivity.start(
                                            this@LoginByPhoneVerCodeActivity,
                                            3
                                        )
                                    }
                                }

                                override fun onValidError(errorMsg: String?) {
                                    mUMVerifyHelper.quitLoginPage()
                                    // A null or empty message gives just the base text; otherwise
                                    // the message is appended after the colon.
                                    val msg = if (errorMsg.isNullOrEmpty()) {
                                        "登录失败"
                                    } else {
                                        StringConcat.concat("登录失败:", errorMsg)
                                    }
                                    showToast(msg)
                                }


                            })
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onTokenFailed(ret: String?) {
                    KLLog.w("UMENG-------获取token失败：" + ret)
                    // Skipped calls return before lastFailureTime is updated, so the reference
                    // stays at the last handled call. Example: handled at 10 000 ms; calls at 10
                    // 600 and 10 900 are skipped; a call at 11 200 (1 200 later) is handled and
                    // becomes the new reference.
                    val currentTime = System.currentTimeMillis()
                    // repeated failures within one second are ignored
                    if (currentTime - lastFailureTime < 1000) {
                        KLLog.w("忽略重复的onTokenFailed调用")
                        return
                    }else{
                        KLLog.e("上次时间  $lastFailureTime,上次错误  $lastFailureMessage")
                        KLLog.e("本次时间  $currentTime,本次错误  $ret")
                    }
                    lastFailureTime = currentTime
                    lastFailureMessage = ret ?: ""
                    LoadingHelper.hide()
                    mUMVerifyHelper.quitLoginPage()
                    try {
                        // Shows the SDK message as a toast when one is present; a parse failure is
                        // caught and only printed.
                        val uMTokenRet = UMTokenRet.fromJson(ret)
                        uMTokenRet?.msg?.let { showToast(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        mTokenResultListener?.let {
            UmengInitHelper.addLoginResultListener(it)
        }

    }

    /**
     * A cached pre-fetch result opens the auth page unless its code is the SIM-detection string or
     * 600009. Without a cache, a pre-fetch with a 5000 argument runs and stores its result on
     * UmengInitHelper, so a later call takes the first branch.
     */
    private fun checkOnKeyLongin() {
        mUMVerifyHelper = UmengInitHelper.getUMVerifyHelper()
        if (UmengInitHelper.perTokenRet != null) {
            if ("SIM卡无法检测" != UmengInitHelper.perTokenRet!!.code && "600009" != UmengInitHelper.perTokenRet!!.code) {
                initAuthLogin()
            }
        } else {
            UmengInitHelper.accelerateLoginPage(5000, object : UMPreLoginResultListener {

                // The pre-login listener is released on both outcomes. The auth page opens only
                // while the activity is still alive, since the callback can arrive after the user
                // has left.
                override fun onTokenSuccess(ret: String?) {
                    KLLog.d("UMENG----------预取号成功: " + ret)
                    mUMVerifyHelper.releasePreLoginResultListener()
                    UmengInitHelper.perTokenRet = UMTokenRet.fromJson(ret)
                    if (!isFinishing && !isDestroyed) {
                        initAuthLogin()
                    }
                }

                // The failure result is cached as well. On a later check its code meets the same
                // two exclusions, so a failure with any other code still leads to initAuthLogin.
                override fun onTokenFailed(ret1: String?, ret2: String?) {
                    KLLog.e("UMENG-----------预取号失败：, $ret2")
                    UmengInitHelper.perTokenRet = UMTokenRet.fromJson(ret2)
                    mUMVerifyHelper.releasePreLoginResultListener()
                }
            })
        }
    }

    override fun enableTitleBar(): Boolean {
        return false
    }

    /**
     * Acts only on WECHAT_LOGIN_RESULT carrying a WxLoginResult; other names or value types are
     * ignored.
     */
    override fun onEvent(event: EventObtain) {
        super.onEvent(event)
        val value = event.value
        when (event.name) {
            "WECHAT_LOGIN_RESULT" -> {
                if (value is WxLoginResult) {
                    if (value.isSuccess) {
                        handleLoginSuccess(value.code!!)
                    } else {
                        ToastUtils.showShort(this, "微信登录失败: ${value.errorMsg}")
                    }
                }
            }
        }
    }

    override fun topics(): Array<String> {
        // Copies the base topics and appends this one, so the base subscriptions are kept and
        // onEvent can also receive the WeChat result.
        val topics: MutableList<String> = ArrayList(listOf(*super.topics()))
        topics.add("WECHAT_LOGIN_RESULT")
        return topics.toTypedArray()
    }

    /**
     * On success the error tip is hidden. userNoPet 0 opens the pet entrance. Otherwise isNewUser
     * 0 opens profile editing and finishes this activity, and any other value opens chat.
     */
    private fun handleLoginSuccess(code: String) {
        viewModel.loginByWx(code, from, object : OnSendValidListener {
            override fun onValidSuccess(data: UserInfo) {
                binding.tvErrorTips.isVisible = false
                if (data.userNoPet == 0) {
                    PetBaseInfoEntranceActivity.start(this@LoginByPhoneVerCodeActivity, 3)
                } else {
                    if (data.isNewUser == 0) {
                        EditUserInfoActivity.start(this@LoginByPhoneVerCodeActivity, null, data)
                        finish()
                    } else {
                        ChatActivity.startActivity(this@LoginByPhoneVerCodeActivity)
                    }
                }
            }

            override fun onValidError(errorMsg: String?) {
                showToast("登录失败：$errorMsg")
            }
        })
    }

    /**
     * The UI config and token listener are set before getLoginToken (5000 argument) so the page
     * and callbacks use them. Loading is shown last and hidden by whichever token callback
     * arrives.
     */
    fun initAuthLogin() {
        mUMVerifyHelper.checkEnvAvailable(2)
        mUMVerifyHelper.keepAuthPageLandscapeFullScreen(true)
        mUMVerifyHelper.expandAuthPageCheckedScope(true) //协议选择框框扩大勾选
        setAuthUIConfig()
        addTokenListener()
        mUMVerifyHelper.getLoginToken(this, 5000)
        LoadingHelper.show(this)
    }


    private fun setAuthUIConfig() {
        // The orientation value is 7 by default and becomes 3 only on API 26 exactly.
        var screenType: Int = 7
        if (Build.VERSION.SDK_INT ==
            Build.VERSION_CODES.O
        ) {
            screenType = 3
        }
        // The logo, button background and checkbox image are passed as resource names in strings,
        // not ids. The two privacy links match the pages onTermRead opens.
        mUMVerifyHelper.setAuthUIConfig(
            UMAuthUIConfig.Builder()
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
                .setLightColor(true)
                .setPageBackgroundDrawable(getDrawable(R.drawable.img_app_bg))
                //导航栏相关设置
                .setNavHidden(true)
                .setLogoImgPath("ic_logo")
                .setSloganText(getString(R.string.app_name))
                .setSloganTextColor(getColor(R.color.color_A254FF))
                .setLogBtnText("手机号一键登录")
                .setLogBtnBackgroundPath("btn_common_background") //设置登录按钮图片
                .setLogBtnToastHidden(false)
                .setSwitchAccHidden(false)
                .setSwitchAccText("使用其他手机号登录")
                .setSwitchAccTextColor(getColor(R.color.color_AB80FF))
                .setSwitchAccTextSizeDp(13)
                .setPrivacyState(false)
                .setCheckedImgPath("checkbox_circle")
                .setAppPrivacyOne(
                    "用户协议",
                    "https://images.docs.example/others/agreement/1yonghuxieyi.html"
                )
                .setAppPrivacyTwo(
                    "隐私政策",
                    "https://images.docs.example/others/agreement/2yinsizhengce.html"
                )
                .setAppPrivacyColor(getColor(R.color.color_AB80FF),getColor(R.color.color_A254FF))
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《-") //自定义协议
                .setVendorPrivacySuffix("-》")
                .setScreenOrientation(screenType).create()
        )
    }

    /**
     * The dialog callbacks keep the checkbox in step with the user's choice; cancelling also shows
     * a toast.
     */
    override fun onConfirmed() {
        binding.llAgreement.cbAgreement.isChecked = true
    }

    override fun onCancel() {
        binding.llAgreement.cbAgreement.isChecked = false
        ToastUtils.showShort(this,"必须同意后才可继续登录哦")
    }

    /**
     * Unregisters the token listener so UmengInitHelper no longer holds this anonymous object, and
     * through it the activity, after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTokenResultListener?.let {
            UmengInitHelper.removeLoginResultListener(it)
        }
    }
}
