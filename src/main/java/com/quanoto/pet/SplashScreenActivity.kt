/*
 * Splash screen that gates entry on privacy consent, then routes the user to the next screen.
 * onCreate asks the view model for its settings, then collects userState; after a one-second
 * pause, each emission either opens the privacy dialog or calls checkUserInfo. Refusing leads to a
 * reminder dialog, which either exits or reopens the privacy dialog. Agreeing stores the flag,
 * starts the SDK and routes. checkUserInfo reads the current userState value, starts one activity
 * and closes the splash.
 */
package com.quanoto.pet

import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quanoto.baselib.Logger
import com.quanoto.pet.databinding.ActivitySplashScreenBinding
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import com.quanoto.pet.module.pet.entrance.PetBaseInfoEntranceActivity
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import com.quanoto.pet.ui.base.BaseActivity
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.quanoto.pet.widdget.dialog.PrivacyPolicyDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashScreenActivity : BaseActivity<SplashViewModel, ActivitySplashScreenBinding>() {

    override fun initListener() {
    }

    override fun observeViewModel() {
    }

    override fun initViewModel() {
        viewModel.doSomething()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initSetting()

        // 观察StateFlow并处理事件
        lifecycleScope.launch {
            // With CREATED the block starts once the activity is created and is cancelled only when
            // the activity is destroyed, so collection continues while stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The collected value itself is unused; its arrival only triggers the gate, and
                // checkUserInfo re-reads userState.value instead.
                viewModel.userState.collect { userState ->
                    delay(1000)
                    // Once the agree branch sets this flag to true, later checks skip the dialog
                    // and go straight to routing.
                    if (AppSp.protocolAgreed.not()) {
                        showPrivacyPolicyDialog()
                    } else {
                        checkUserInfo()
                    }
                }
            }
        }
    }

    private fun showPrivacyPolicyDialog() {
        PrivacyPolicyDialog(binding.root) { isAgreed ->
            if (isAgreed) {
                // 用户同意协议，初始化SDK并检查用户信息
                AppSp.protocolAgreed = true
                // The SDK is started only after consent is stored and before routing.
                UmengInitHelper.initSdk()
                checkUserInfo()
            } else {
                // 用户拒绝协议，显示二级提醒弹窗
                showSecondaryReminderDialog()
            }
        }.showDialog(this.supportFragmentManager)
    }

    private fun showSecondaryReminderDialog() {
        KLAlertDialog.Builder(this)
            .setTitle(getString(R.string.kindly_reminder))
            .setMessage(getString(R.string.privacy_policy_secondary_reminder))
            .addButton(getString(R.string.exit_app)) {
                // The dialog is dismissed before the toast, and finish closes only this activity.
                it.dismiss()
                // 显示长吐司并退出
                KLCustomToast.showLongerToast("抱歉,需要阅读并同意用户协议和隐私政策后才能为你提供服务")
                finish()
            }
            .addButton(getString(R.string.view_agreement)) {
                // Dismissing first and then reopening the policy dialog loops the user until they
                // agree or exit.
                it.dismiss()
                // 再次显示隐私政策对话框
                showPrivacyPolicyDialog()
            }
            .build()
            .show()
    }

    fun checkUserInfo() {
        lifecycleScope.launch {
            // A user is taken only from a Success state; any other state, such as loading or
            // failure, yields null.
            val user = if (viewModel.userState.value is UserState.Success) {
                (viewModel.userState.value as UserState.Success).user.apply {
                    Logger.c("user--$this")
                }
            } else {
                null
            }
            // With no user, the pet entrance screen opens with argument 0.
            if (user == null) {
                PetBaseInfoEntranceActivity.start(this@SplashScreenActivity, 0)
                finish()
            } else {
                // For example, userNoPet 1, userId "u1" and petId null lead to login; the same
                // with a petId lead to chat; any other userNoPet value leads to the pet entrance.
                if (user.userNoPet == 1) {
                    if (user.userId.isNotEmpty()) {
                        if (user.petId.isNullOrEmpty()) {
                            LoginByVerCodeActivity.start(this@SplashScreenActivity)
                        } else {
                            ChatActivity.startActivity(this@SplashScreenActivity)
                        }
                    } else {
                        LoginByVerCodeActivity.start(this@SplashScreenActivity)
                    }
                } else {
                    PetBaseInfoEntranceActivity.start(this@SplashScreenActivity, 0)
                }
                // Every non-null branch closes the splash after starting its target.
                finish()
            }
        }
    }

    override fun enableTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        // The listener is an empty adapter, so animation events trigger nothing.
        binding.lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
        })
    }
}
