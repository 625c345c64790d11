/*
 * Drives binding or changing a phone number in one or two verification steps. When the saved state
 * carries an old number, the user first verifies that number, and a successful check moves step on
 * to the new-number step; otherwise only the new number is verified. requestValidCode sets
 * isRequestCoding, asks the repository for a code and starts a countdown on success. The countdown
 * runs only while isRequestCoding stays true, so clearing that flag ends it. bindPhoneVerify picks
 * one of three repository calls from the step and the old number, then either advances the step or
 * updates the stored user and finishes.
 */
package com.quanoto.pet.module.account.bind

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.event.bus.postEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BindPhoneViewModel(savedStateHandle: SavedStateHandle) : KLBaseViewModel() {

    /**
     * May be null or empty; either case means no phone is bound yet, so the flow starts at the
     * new-number step.
     */
    val oldPhoneNumber = savedStateHandle.get<String>(KEY_PHONE_NUMBER)

    /**
     * now input verify code belong to old or new phone
     */
    var step = MutableLiveData<Int>()

    val isRequestCoding = MutableLiveData(false)

    val countDown = MutableLiveData<Int?>(null)

    init {
        if (oldPhoneNumber.isNullOrEmpty()) {
            step.value = STEP_VERIFY_NEW
        } else {
            step.value = STEP_VERIFY_OLD
        }
    }

    /**
     * 启动倒计时
     * @param duration 总时长，单位秒
     */
    private fun startCountDown(duration: Int = 60) {
        viewModelScope.launch {
            countDown.value = duration
            var remaining = duration

            // The flag is checked again every second, so clearing it elsewhere stops the ticking
            // within one second; with duration 60 the emitted values are 60, 59 and so on down to
            // 0, then null.
            while (remaining > 0 && isRequestCoding.value == true) {
                delay(1000L)
                remaining--
                countDown.value = remaining
            }
            
            // Resetting both values lets the user request a fresh code.
            countDown.value = null
            isRequestCoding.value = false
        }
    }

    fun bindPhoneVerify(phoneNumber: String, verificationCode: String) {
        // 获取用户信息
        val userInfo: UserInfo = AccountManager.getUserInfo() ?: run {
            showToast("未获取到用户信息")
            return
        }

        val loginUserInfo = AccountManager.getUserInfo() ?: return


        // Both the step and a non-empty old number are required, so step 1 without an old number
        // never reaches the old-phone call.
        val isVerifyOld = step.value == STEP_VERIFY_OLD && !oldPhoneNumber.isNullOrEmpty()
        val loadingMsg = if (isVerifyOld) "正在验证..." else "正在绑定..."

        showLoading(loadingMsg)

        viewModelScope.launch {
            try {
                val result = if (isVerifyOld) {
                    RepositoryFactory.userRepository.bindPhoneVerifyOld(
                        userInfo.userId, phoneNumber, verificationCode
                    )
                } else if (!oldPhoneNumber.isNullOrEmpty()) {
                    RepositoryFactory.userRepository.bindPhoneVerifyNew(
                        userInfo.userId, phoneNumber, verificationCode
                    )
                } else {
                    RepositoryFactory.userRepository.bindPhoneVerify(
                        userInfo.userId, phoneNumber, verificationCode
                    )
                }

                closeLoading()
                when (result) {
                    is Result.Success -> {
                        if (isVerifyOld) {
                            // Verification of old phone successful, step to next step to bind new phone
                            step.value = STEP_VERIFY_NEW
                            // 清除之前的倒计时状态
                            countDown.value = null
                            // Clearing the flag also ends any running countdown loop, so a code
                            // for the new number can be requested at once.
                            isRequestCoding.value = false
                        } else {
                            // Bind successful: mark the phone as bound on the logged-in user
                            val updateInfo = loginUserInfo.copy(userNoPhone = 1)
                            AccountManager.updateLoginUserInfo(updateInfo)
                            postEvent("UPDATE_USER_INFO")

                            finish()
                        }
                    }

                    is Result.Error -> {
                        showToast(result.exception.message)
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                closeLoading()
                showToast("操作失败: ${e.message}")
            }
        }
    }

    fun requestValidCode(phone: String) {
        viewModelScope.launch {
            // 如果已经在请求中，直接返回
            if (isRequestCoding.value == true) return@launch

            isRequestCoding.value = true

            val result = RepositoryFactory.userRepository.requestVerCode(phone)
            when (result) {
                is Result.Success -> {
                    startCountDown()
                }

                is Result.Error -> {
                    isRequestCoding.value = false
                }

                else -> {
                    isRequestCoding.value = false
                }
            }
        }
    }

    companion object {
        /**
         * Key under which the caller passes the currently bound phone number in the saved state.
         */
        const val KEY_PHONE_NUMBER = "phone_Number"

        const val STEP_VERIFY_OLD = 1
        const val STEP_VERIFY_NEW = 2
    }
}
