/*
 * Decides where the app goes after launch. After a one-second pause, the fragment either shows the
 * privacy dialog or, if consent is already stored in AppSp, routes the user straight away.
 * Agreeing stores consent, starts loading settings, sets up the SDKs and then routes. Declining
 * opens a reminder whose buttons either reopen the privacy dialog or exit. Routing goes to the
 * guide on first run, to login when AccountManager returns no user, and otherwise to chat or pet
 * setup; each route finishes the hosting activity.
 */
package com.quanoto.pet.module.welcome

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.PetCircleApp
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.common.network.NetworkManager
import com.quanoto.pet.databinding.FragmentSplashScreenBinding
import com.quanoto.pet.infra.base.ui.KLBaseVBFragment
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import com.quanoto.pet.module.pet.init.InitPetActivity
import com.quanoto.pet.module.welcome.guide.GuidePageActivity
import com.quanoto.pet.sdk.jpush.JpushInitHelper
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.quanoto.pet.util.wx.WxUtils
import com.quanoto.pet.widdget.dialog.PrivacyPolicyDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashScreenFragment :
    KLBaseVBFragment<FragmentSplashScreenBinding>() {
    /**
     * Checks AppSp.showedGuide first, so the guide takes priority over login; the user lookup only
     * runs once the guide has been shown.
     */
    private fun checkUserInfo() {
        if (!AppSp.showedGuide) { //显示新手指引
            activity?.apply {
                GuidePageActivity.start(this)
                finish()
            }
        } else { //获取用户信息
            // Runs in lifecycleScope, so the lookup is cancelled if the fragment is destroyed;
            // activity?.apply skips navigation when no activity is attached.
            lifecycleScope.launch {
                val user = AccountManager.getUserInfo()
                if (null == user) { //没登录，进入登录页面
                    activity?.apply {
                        LoginByVerCodeActivity.start(this)
                        finish()
                    }
                } else { //登录了
                    activity?.apply {
                        // A userNoPet value of 1 opens ChatActivity; any other value starts
                        // InitPetActivity with the user's id.
                        if (user.userNoPet == 1){
                            ChatActivity.startActivity(this)
                        }else{
                            InitPetActivity.start(this, user.userId)
                        }
                        finish()
                    }
                }
            }
        }
    }
    @SuppressLint("SetTextI18n")
    private fun initView() {

        lifecycleScope.launch {
            // The coroutine is tied to the fragment's lifecycle, so leaving within this second
            // cancels both the dialog and the routing.
            delay(1000)
            //未同意协议，弹出对话框
            if (!AppSp.protocolAgreed) {
                showPrivacyPolicyDialog()
            } else {
                //已同意协议，检查用户是否登录
                checkUserInfo()
            }
        }
    }

    /**
     * 显示隐私政策对话框
     */
    private fun showPrivacyPolicyDialog() {
        // Each call builds a new dialog, so the reminder can reopen it any number of times.
        PrivacyPolicyDialog(binding.root) { agreed ->
            handlePrivacyPolicyResult(agreed)
        }.showDialog(
            parentFragmentManager
        )
    }
    /**
     * 显示第二提醒对话框
     */
    private fun showSecondaryReminderDialog() {
        activity?.apply {
            KLAlertDialog.Builder(this)
                .setTitle(getString(R.string.kindly_reminder))
                .setMessage(getString(R.string.privacy_policy_secondary_reminder))
                .addButton(getString(R.string.exit_app), onClick =  {
                    onReminderExitClicked(this, it)
                })
                .addButton(getString(R.string.view_agreement),
                    onClick =  {
                        onReminderReviewClicked(this@SplashScreenFragment, it)
                    })
                .build()
                .show()
        }
    }

    /**
     * 处理隐私政策对话框结果
     */
    fun handlePrivacyPolicyResult(agreed: Boolean) {
        // Consent is saved before anything else, so a later launch skips the dialog and the
        // ViewModel's init loads settings on its own.
        if (agreed) {
            //同意协议后，初始化一些功能
            AppSp.protocolAgreed = true
            viewModel.getInitSetting()
            WxUtils.init(PetCircleApp.instance)
            //网络初始化
            NetworkManager.instance.initNetwork(PetCircleApp.instance)
            //友盟初始化
            UmengInitHelper.initSdk()
            //极光推送初始化
            JpushInitHelper.initSDK(PetCircleApp.instance)
            // Routing only starts after all the initialisation calls above have been made.
            checkUserInfo()
        } else {
            // Declining saves nothing; the reminder lets the user either reopen this dialog or
            // leave.
            showSecondaryReminderDialog()
        }
    }

    /**
     * 处理第二提醒对话框中的"退出应用"点击
     */
    private fun onReminderExitClicked(activity: FragmentActivity, dialog: KLAlertDialog) {
        dialog.dismiss()
        KLCustomToast.showLongerToast(
            "抱歉,需要阅读并同意用户协议和隐私政策后才能为你提供服务"
        )
        // Finishes only the hosting activity, without navigating elsewhere, after the toast says
        // that consent is required.
        activity.finish()
    }

    /**
     * 处理第二提醒对话框中的"查看协议"点击
     */
    fun onReminderReviewClicked(fragment: SplashScreenFragment, dialog: KLAlertDialog) {
        dialog.dismiss()
        // The reminder is dismissed before the privacy dialog is shown again, which restarts the
        // consent loop.
        fragment.showPrivacyPolicyDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the status bar transparent and gives the navigation bar a set colour with dark
        // icons; init applies these settings before initView starts the timer.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            navigationBarDarkIcon(true)
            navigationBarColor(com.quanoto.pet.infra.base.ui.R.color.color_A254FF)
        }.init()
        initView()
    }

    override val viewModel: SplashScreenViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSplashScreenBinding =
        FragmentSplashScreenBinding.inflate(layoutInflater,container,false)
}
