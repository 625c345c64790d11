/*
 * Holds splash-screen state. On creation it reads the saved user from AccountManager and publishes
 * Loading, then either Success or Empty, through userState. initSetting is a separate call that
 * fetches app settings through the repository and, on success, pushes them into the shared
 * AppConstants.
 */
package com.quanoto.pet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.baselib.Logger
import com.quanoto.netlib.CustomNetResult
import com.quanoto.pet.bean.setting.global.AppConstants
import com.quanoto.pet.bean.setting.global.AppConstantsResponse
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.ui.module.account.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SplashViewModel() : ViewModel() {


    val repository = UserRepository()

    // 当前用户信息状态流
    private val _userState = MutableStateFlow<UserState>(UserState.Loading)
    val userState: StateFlow<UserState> = _userState

    // 初始化方法
    init {
        loadUser() // 初始化时加载用户数据
    }

    fun initSetting() {
        viewModelScope.launch {
            val result = repository.initUserSetting()
            // The Error branch does nothing, so AppConstants keeps whatever values it already had
            // when the request fails.
            when (result) {
                is CustomNetResult.Success<*> -> {
                    AppConstants.updateConstants((result.data as AppConstantsResponse))
                    Logger.log("init_result" + result.data, "SplashViewModel")
                }

                is CustomNetResult.Error -> {

                }
            }
        }
    }


    // 加载用户信息
    fun loadUser() {
        viewModelScope.launch {
            // 从账户管理器读取已保存的用户信息
            val userInfo = AccountManager.getUserInfo()
            // A null user means nothing is saved, so the state becomes Empty instead of staying
            // Loading.
            if (userInfo != null) {
                _userState.value = UserState.Success(userInfo)
            } else {
                _userState.value = UserState.Empty
            }
        }
    }

    fun doSomething() {}
}
