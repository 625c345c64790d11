/*
 * Loads system settings for the splash flow. Its init fetches them at once only when privacy
 * consent is already stored in AppSp; otherwise the fragment calls getInitSetting after the user
 * agrees. The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.quanoto.pet.module.welcome

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.storage.sp.AppSp
import kotlinx.coroutines.launch

class SplashScreenViewModel: KLBaseViewModel() {
    init {
        Log.d("SplashScreenViewModel", "获取系统配置参数：----protocolAgreed>>"+AppSp.protocolAgreed)
        if (AppSp.protocolAgreed) {
            this.getInitSetting()
        }
    }

    fun getInitSetting(){
        Log.d("SplashScreenViewModel", "获取系统配置参数：----getInitSetting")
        viewModelScope.launch {
            // On Success, the returned data goes to QuanoToConstants; any other Result calls the
            // no-argument updateSettingsConstants, so the constants are updated on both paths.
            when(val result = RepositoryFactory.userRepository.initSetting()){
                 is Result.Success -> {
                      //系统参数
                     QuanoToConstants.updateSettingsConstants(result.data)
                     Log.d("SplashScreenViewModel", "获取系统配置参数：----Success>>" + result.data.toJson())
                }
                else -> {
                     //获取失败
                     QuanoToConstants.updateSettingsConstants()
                    Log.d("SplashScreenViewModel", "获取系统配置参数：----Fail")
                }
            }
        }
    }
}
