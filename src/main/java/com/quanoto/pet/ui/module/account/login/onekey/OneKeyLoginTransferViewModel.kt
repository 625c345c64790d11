/*
 * Runs one-tap login. The screen first calls initAgreement, which hands agreement setup to
 * UserRepository, then calls onClickLogin. onClickLogin launches a coroutine in viewModelScope,
 * picks a repository call and reports the CustomNetResult to the given OnSendValidListener.
 * petInfo exposes the shared PetTempCache.tempPetInfo flow, so a pet cached elsewhere decides
 * which endpoint is used.
 */
package com.quanoto.pet.ui.module.account.login.onekey

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.netlib.CustomNetResult
import com.quanoto.pet.cache.PetTempCache
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.ui.module.account.UserRepository
import com.quanoto.pet.ui.module.account.login.vercode.OnLoginManualListener
import com.quanoto.pet.ui.module.account.login.vercode.OnSendValidListener
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OneKeyLoginTransferViewModel: ViewModel() {

    val _petInfo = PetTempCache.tempPetInfo
    var repository = UserRepository()
    val petInfo: StateFlow<PetInfo?> get() = _petInfo
    fun initAgreement(context: Context,listener: OnLoginManualListener){
        repository.initAgreement(context,listener)
    }


    /**
     * 一键登录
     */
    fun onClickLogin(token: String,from:Int,listener: OnSendValidListener){
        viewModelScope.launch {
            val value = PetTempCache.tempPetInfo.value
            // If from is 0, oneClickNoPet is used even when a pet is cached, and a null cache also
            // falls back to it; only a non-null pet with any other from goes to oneClick. Results
            // other than Success or Error reach no listener.
            when(val result = if(from == 0 || value == null){
                repository.oneClickNoPet(token)
            }else{
                repository.oneClick(token,value)
            }){
                is CustomNetResult.Success -> {
                    listener.onValidSuccess(result.data)
                }
                is CustomNetResult.Error -> {
                    listener.onValidError(result.exception.message)
                }
                else -> {}
            }
        }
    }

}
