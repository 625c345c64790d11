/*
 * Runs phone-number one-tap login through UMVerifyHelper: on start it builds the helper,
 * configures the authorization page and its privacy dialog, requests a token and shows a loading
 * overlay. The token listener decides what happens next. A failure closes the auth page and this
 * activity. A successful token goes to the view model's onClickLogin together with the caller's
 * from value, and the login result sends the user to profile editing, chat or pet setup. All
 * callbacks and onDestroy share mPhoneNumberAuthHelper, a lateinit that only getLoginToken
 * assigns, so it must run before any of them touch the helper.
 */
package com.quanoto.pet.ui.module.account.login.onekey

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.View
import com.google.android.material.button.MaterialButton
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ActivityOneKeyLoginTransferBinding
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.pet.entrance.PetBaseInfoEntranceActivity
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.ui.module.account.login.vercode.OnSendValidListener
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.quanoto.pet.module.user.edit.EditUserInfoActivity
import com.quanoto.pet.widdget.dialog.common.LoadingHelper
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMAuthUIControlClickListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig
import org.json.JSONException
import org.json.JSONObject

class OneKeyLoginTransferActivity :
    BaseActivity<OneKeyLoginTransferViewModel, ActivityOneKeyLoginTransferBinding>() {
    private lateinit var mPhoneNumberAuthHelper: UMVerifyHelper
    private var mTokenResultListener: UMTokenResultListener? = null
    private var token: String? = null
    /**
     * Read from the KEY_FROM extra in initListener, defaulting to 0 when the extra is absent, then
     * forwarded unchanged to onClickLogin.
     */
    var mFrom = 0
    private var sdkAvailable = true
    /**
     * Together with lastFailureTime, this remembers the last failure that was actually handled, so
     * repeats arriving soon after it are only logged.
     */
    private var lastFailureMessage: String = ""
    private var lastFailureTime: Long = 0

    companion object {
        val KEY_FROM = "KEY_FROM"
        /**
         * When from is omitted, no extra is written, and initListener then reads the default 0.
         */
        fun start(
            context: Context,
            from: Int? = null,
        ) {
            val intent = Intent(context, OneKeyLoginTransferActivity::class.java)
            if (from != null) {
                intent.putExtra(KEY_FROM, from)
            }
            context.startActivity(intent)
        }
    }

    override fun enableTitleBar(): Boolean {
        return false
    }

    override fun initListener() {
        super.initListener()
        mFrom = intent.getIntExtra(KEY_FROM, 0)
        if (sdkAvailable) {
            //设置请求超时的时间为5秒
            getLoginToken(5000)
        } else {
            mPhoneNumberAuthHelper.quitLoginPage()
            val noSimCard = getString(R.string.app_no_sim_card)
            showToast(noSimCard)
        }
    }

    /**
     * 配置授权页
     */
    private fun configLoginTokenPort() {
        // Builds the page config: a transparent fullscreen status bar, hidden navigation, the app
        // name as slogan, a visible switch-account link, an initially unchecked privacy box and
        // the two agreement links. Orientation is SCREEN_ORIENTATION_BEHIND on API 26 and sensor
        // portrait on every other level. The config only takes effect through setAuthUIConfig, so
        // the helper must already be assigned, which getLoginToken guarantees by calling this
        // after getInstance.
        val uiConfig = UMAuthUIConfig.Builder()
            .setStatusBarColor(Color.TRANSPARENT)
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            .setLightColor(true)
            .setPageBackgroundDrawable(getDrawable(R.drawable.img_app_bg))
            .setNavHidden(true)
            .setLogoImgPath("ic_logo")
            .setSloganText(getString(R.string.app_name))
            .setSloganTextColor(getColor(R.color.color_A254FF))
            .setLogBtnText("手机号一键登录")
            .setLogBtnBackgroundPath("btn_common_background")
            .setLogBtnToastHidden(false)
            .setSwitchAccHidden(false)
            .setSwitchAccText("使用其他手机号登录")
            .setSwitchAccTextColor(getColor(R.color.color_AB80FF))
            .setSwitchAccTextSizeDp(13)
            //默认状态打开时true,
            .setPrivacyState(false)
            .setCheckedImgPath("checkbox_circle")
            .setAppPrivacyOne(
                "用户协议",
                "https://images.app-host.example/others/agreement/1yonghuxieyi.html"
            )
            .setAppPrivacyTwo(
                "隐私政策",
                "https://images.app-host.example/others/agreement/2yinsizhengce.html"
            )
            .setAppPrivacyColor(
                getColor(R.color.color_AB80FF),
                getColor(R.color.color_A254FF)
            )
            .setAuthPageActIn("in_activity", "out_activity")
            .setAuthPageActOut("in_activity", "out_activity")
            .setVendorPrivacyPrefix("《-")
            .setVendorPrivacySuffix("-》")
            .setScreenOrientation(if (Build.VERSION.SDK_INT == 26) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            .create()
        mPhoneNumberAuthHelper.setAuthUIConfig(uiConfig)
    }

    private fun setTokenListener() {
        // Creates a new listener on each call. This must run before UMVerifyHelper.getInstance,
        // which receives mTokenResultListener, and that field is null until this line sets it.
        mTokenResultListener = object : UMTokenResultListener {
            override fun onTokenFailed(result: String?) {
                KLLog.w("获取token失败：$result")
                val currentTime = System.currentTimeMillis()
                // Example: a failure at t=10000 is handled. One at t=10600 gives 600 < 1000 and is
                // only logged. One at t=11200 gives 1200, so it is handled and becomes the new
                // reference. With lastFailureTime starting at 0, the first failure always passes.
                if (currentTime - lastFailureTime < 1000) {
                    KLLog.w("忽略重复的onTokenFailed调用")
                } else {
                    KLLog.e("上次时间  $lastFailureTime,上次错误  $lastFailureMessage")
                    KLLog.e("本次时间  $currentTime,本次错误  $result")
                    lastFailureTime = currentTime
                    lastFailureMessage = result ?: ""
                    // Removes both the overlay shown in getLoginToken and the SDK's login page
                    // before the activity closes.
                    LoadingHelper.hide()
                    mPhoneNumberAuthHelper.quitLoginPage()
                    // The activity finishes here whether or not the failure payload can be parsed.
                    try {
                        UMTokenRet.fromJson(result)
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        finish()
                    }
                }
            }

            override fun onTokenSuccess(result: String?) {
                KLLog.d("onTokenSuccess:----" + result)
                // The overlay is hidden on every success callback, whatever code the result
                // carries.
                LoadingHelper.hide()
                try {
                    val tokenRet = UMTokenRet.fromJson(result)
                    //调用授权页成功
                    if ("600001" == tokenRet.code) {
                        KLLog.d("唤起授权页成功：$result")
                    }
                    //获取token成功
                    if ("600000" == tokenRet.code) {
                        KLLog.d("获取token成功：entrance")
                        token = tokenRet.token
                        // Sends the token and mFrom to the view model, and the login outcome comes
                        // back through the listener below. Either outcome closes the login page
                        // and finishes this activity.
                        viewModel.onClickLogin(tokenRet.token!!, mFrom,
                            object : OnSendValidListener {
                                override fun onValidError(errMsg: String?) {
                                    mPhoneNumberAuthHelper.quitLoginPage()
                                    // Shows the generic failure text when errMsg is null or empty,
                                    // and otherwise appends the server message after a colon.
                                    showToast(
                                        if (errMsg.isNullOrEmpty())
                                            "登录失败"
                                        else
                                            "登录失败:${errMsg}"
                                    )
                                    finish()
                                }

                                override fun onValidSuccess(data: UserInfo) {
                                    mPhoneNumberAuthHelper.quitLoginPage()
                                    // Routing: userNoPet 1 with isNewUser 0 opens
                                    // EditUserInfoActivity with the returned data. userNoPet 1
                                    // with any other isNewUser opens ChatActivity. Any other
                                    // userNoPet opens PetBaseInfoEntranceActivity with 3. The
                                    // activity finishes in every branch.
                                    if (data.userNoPet == 1) {
                                        if(data.isNewUser==0){
                                            EditUserInfoActivity.start(this@OneKeyLoginTransferActivity,userInfo = data)
                                            finish()
                                        }else{
                                            ChatActivity.startActivity(this@OneKeyLoginTransferActivity)
                                        }
                                    }else{
                                        PetBaseInfoEntranceActivity.start(this@OneKeyLoginTransferActivity,3)
                                    }
                                    finish()
                                }
                            })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The steps run in order: listener, helper, environment check, page config, click listener,
     * privacy dialog registration, then the token request with timeOut milliseconds (5000 from
     * initListener), and finally the loading overlay.
     */
    fun getLoginToken(timeOut: Int) {
        setTokenListener()
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(
            App.getContext(),
            mTokenResultListener
        )
        //先检查环境
        mPhoneNumberAuthHelper.checkEnvAvailable(2)
        mPhoneNumberAuthHelper.keepAuthPageLandscapeFullScreen(true)
        mPhoneNumberAuthHelper.expandAuthPageCheckedScope(true)
        //配置界面
        configLoginTokenPort()

        // UI事件类型返回
        mPhoneNumberAuthHelper.setUIClickListener(
            object :
                UMAuthUIControlClickListener {
                override fun onClick(code: String?, context: Context?, jsonObj: String?) {
                    KLLog.d("UMAuthUIControlClickListener:-----code>>$code  jsonObjectStr>>$jsonObj")
                    //其他控件点击回调处理
                    val `object` = if (jsonObj != null) {
                        try {
                            if (jsonObj.isNotEmpty()) JSONObject(jsonObj) else null
                        } catch (e: JSONException) {
                            JSONObject()
                        }
                    } else null
                    when (code) {
                        "700002" -> {
                            if (`object` != null) {
                                `object`.optBoolean("isChecked")
                            }
                        }
                    }
                }
            },
        )
        // Clearing every custom view and XML registration first leaves the dialog_term_privacy
        // layout added below as the only privacy dialog registered on the helper.
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig()
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig()
        mPhoneNumberAuthHelper.removePrivacyAuthRegisterViewConfig()
        mPhoneNumberAuthHelper.removePrivacyRegisterXmlConfig()
        mPhoneNumberAuthHelper.addPrivacyRegisterXmlConfig(
            UMAuthRegisterXmlConfig.Builder()
                .setLayout(
                    R.layout.dialog_term_privacy,
                    object : UMAbstractPnsViewDelegate() {
                        override fun onViewCreated(view: View?) {
                            // 取消按钮关闭隐私弹窗
                            if (view != null) {
                                (view.findViewById<View>(R.id.btn_cancel) as MaterialButton)
                                    .setOnClickListener { mPhoneNumberAuthHelper.quitPrivacyPage() }
                            }
                        }
                    }
                )
                .build()
        )
        mPhoneNumberAuthHelper.getLoginToken(this, timeOut)
        // Shown only after the request has been issued. The overlay is then hidden in both the
        // failure and the success branch of the token listener.
        LoadingHelper.show(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The try guards the lateinit helper, which throws if getLoginToken never ran. Any
        // exception is only printed. Clearing the listener here stops later SDK callbacks from
        // reaching this destroyed activity.
        try {
            mPhoneNumberAuthHelper.setAuthListener(null)
            mPhoneNumberAuthHelper.quitLoginPage()
            mPhoneNumberAuthHelper.hideLoginLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
