/*
 * Cancels the signed-in account. With a cached user it shows a loading indicator and calls the
 * user repository in the view model's coroutine scope. Success logs out, opens the login screen,
 * posts a logout event and finishes; failure shows a toast.
 */
package com.quanoto.pet.module.settings.agreement

import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.module.account.login.LoginByVerCodeActivity
import kotlinx.coroutines.launch

class ServiceAgreementViewModel : KLBaseViewModel() {

    fun cancelAccount() {
        val userInfo = AccountManager.userInfo
        // Without user info, no request is made and no loading indicator is shown.
        if (userInfo == null) {
            showToast("未获取到用户信息")
            return
        }
        showLoading("正在注销...")
        viewModelScope.launch {
            try {
                val response = RepositoryFactory.userRepository.cancelAccount(userInfo.userId)
                // Closed before branching so the indicator goes away for both Success and Error
                // results.
                closeLoading()
                if (response is Result.Success) {
                    AccountManager.logout()
                    showToast("已注销账号")
                    // 跳转到登录页
                    getActivity()?.let {
                        LoginByVerCodeActivity.start(it)
                    }
                    postEvent("LOGIN_OUT")
                    finish()
                } else if (response is Result.Error) {
                    showToast("注销账号失败: ${response.exception.message}")
                }
            } catch (e: Exception) {
                // An exception from the call skips the closeLoading above, so the indicator is
                // closed here as well.
                closeLoading()
                showToast("注销账号失败: ${e.message}")
            }
        }
    }
}
