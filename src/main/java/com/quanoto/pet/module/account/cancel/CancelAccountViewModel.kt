/*
 * Drives account cancellation: it requests a verification code for a phone and runs a countdown
 * before another request is accepted, then cancels the account once the server accepts the code.
 * isRequesting is set by requestValidCode and cleared only by a failed request or the end of the
 * countdown, so a second request is ignored until then. cancelAccount verifies the code, then
 * cancels, then logs out, posts "LOGIN_OUT" and opens the login screen.
 */
package com.quanoto.pet.module.account.cancel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CancelAccountViewModel : KLBaseViewModel() {

    val isRequesting = MutableLiveData(false)
    /**
     * Holds the seconds left while a countdown runs and null otherwise.
     */
    val countDown = MutableLiveData<Int?>(null)

    /**
     * With the default 60 it emits 60, then 59 down to 0 once per second, then null, and only then
     * clears isRequesting. A duration of 0 or less emits that value and resets both fields at
     * once.
     */
    private fun startCountDown(duration: Int = 60) {
        viewModelScope.launch {
            var count = duration
            countDown.value = count
            if (count <= 0) {
                countDown.value = null
                isRequesting.value = false
                return@launch
            }
            while (count > 0) {
                delay(1000)
                count -= 1
                countDown.value = count
            }
            countDown.value = null
            isRequesting.value = false
        }
    }

    fun cancelAccount(phone: String, code: String) {
        // Without a user there is no userId to verify or cancel, so it returns before any loading
        // dialog is shown.
        val user = AccountManager.getUserInfo() ?: run {
            showToast("未获取到用户信息")
            return
        }

        showLoading("正在注销...")

        viewModelScope.launch {
            try {
                // 先由服务端校验该账号绑定手机号的验证码，通过后才注销
                val verify = RepositoryFactory.userRepository.bindPhoneVerifyOld(user.userId, phone, code)
                // A failed verification returns here, so the cancel call is never made.
                if (verify is Result.Error) {
                    closeLoading()
                    showToast("注销账号失败: ${verify.exception.message}")
                    return@launch
                }
                val result = RepositoryFactory.userRepository.cancelAccount(user.userId)
                // The dialog is closed once a result returns; if the call throws, the catch
                // closes it before showing a toast.
                closeLoading()

                when (result) {
                    is Result.Success -> {
                        // 退出登录并跳转
                        AccountManager.logout()
                        showToast("已注销账号")
                        // 通知其他页面退出登录
                        postEvent("LOGIN_OUT")
                        // 跳转到登录页面
                        getActivity()?.let { activity ->
                            LoginByVerCodeActivity.start(activity)
                        }
                        // This runs after the login screen is started, so this screen is closed
                        // rather than left behind it.
                        finish()
                    }
                    is Result.Error -> {
                        showToast("注销账号失败: ${result.exception.message}")
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                closeLoading()
                showToast("注销账号失败: ${e.message}")
            }
        }
    }

    fun requestValidCode(phone: String) {
        viewModelScope.launch {
            // The check and the set both run on the main thread inside viewModelScope, so repeated
            // calls during a request or countdown return without a network call.
            if (isRequesting.value == true) return@launch
            isRequesting.value = true
            val result = RepositoryFactory.userRepository.requestVerCode(phone)
            when (result) {
                is Result.Success -> {
                    // On success isRequesting stays true; the countdown clears it when it reaches
                    // null.
                    startCountDown()
                }
                is Result.Error -> {
                    // Any result other than success clears the flag so a new code can be requested
                    // at once.
                    isRequesting.value = false
                }
                else -> {
                    isRequesting.value = false
                }
            }
        }
    }
}
