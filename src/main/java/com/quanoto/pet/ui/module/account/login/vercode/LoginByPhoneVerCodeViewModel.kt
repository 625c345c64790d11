/*
 * Drives the phone login screen. requestValidCode sends an SMS code and starts a countdown; login,
 * loginByWx and onClickLogin submit phone-code, WeChat-code or one-tap credentials through
 * UserRepository and report to an OnSendValidListener. The pet in the shared
 * PetTempCache.tempPetInfo flow is copied into each request, and a from of 0 selects the no-pet
 * endpoint. _isRequesting and _countDown together block resending until the countdown ends.
 */
package com.quanoto.pet.ui.module.account.login.vercode

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quanoto.baselib.Logger
import com.quanoto.netlib.CustomNetResult
import com.quanoto.pet.bean.login.ValidValidCodeReqData
import com.quanoto.pet.cache.PetTempCache
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.ui.module.account.UserRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoginByPhoneVerCodeViewModel:ViewModel() {

    val _petInfo = PetTempCache.tempPetInfo
    var repository: UserRepository = UserRepository()
    /**
     * Seconds left before another code may be requested; null means no countdown is running.
     */
    private val _countDown = MutableStateFlow<Int?>(null)
    /**
     * Set when a send starts and cleared only when it fails or the countdown finishes;
     * requestValidCode refuses to send while it is true.
     */
    private val _isRequesting = MutableStateFlow(false)
    private fun startCountDown(duration: Int = 60) {
        viewModelScope.launch {
            var remaining = duration
            _countDown.value = remaining
            // A zero or negative duration clears both flows at once instead of entering the loop.
            if (remaining <= 0) {
                _countDown.value = null
                _isRequesting.value = false
                return@launch
            }

            // With the default 60, the flow shows 60, then 59 down to 1, one second apart. At 0 it
            // turns null rather than showing 0, so resending opens again about 60 seconds after a
            // successful send.
            while (true) {
                delay(1000)
                remaining--
                _countDown.value = remaining
                if (remaining <= 0) {
                    _countDown.value = null
                    _isRequesting.value = false
                    break
                }
            }
        }
    }
    val countDown: StateFlow<Int?> get() = _countDown
    val petInfo: StateFlow<PetInfo?> get() = _petInfo
    fun initAgreement(context: Context, listener: OnLoginManualListener){
        repository.initAgreement(context,listener)
    }

    val isRequesting: StateFlow<Boolean> get() = _isRequesting
    /**
     * 发送验证码
     */
    fun requestValidCode(phone:String){
        viewModelScope.launch {
            // Ignores double taps and taps during the countdown; the flag is set before the
            // suspending call, so a repeat tap already sees it.
            if(_isRequesting.value) return@launch
            _isRequesting.value = true
            when(val result = repository.sendVerificationCode(phone)){
                is CustomNetResult.Success ->{
                    startCountDown()
                }
                is CustomNetResult.Error -> {
                    // Clearing the flag on failure lets the user retry at once, since no countdown
                    // was started.
                    _isRequesting.value = false
                }
                else -> Unit
            }
        }

    }

    /**
     * 提交验证码登录
     */
    fun login(phone: String, verifyCode: String,from:Int, listener: OnSendValidListener) {
        viewModelScope.launch {
            // A null cached pet yields a request with only phone and code; otherwise the pet
            // fields travel with them.
            val request = _petInfo.value.toCreatePetRequest(phone, verifyCode)
            Logger.debug("from : $from: ","OneKeyLoginActivity")
            when (val result = if (from == 0){
                repository.phoneLoginNoPet(request)
            }else{
                repository.validValidateCode(request)
            }) {
                is CustomNetResult.Success -> {
                    // Success with null data returns without calling the listener, so neither
                    // callback fires.
                    val request = result.data?:return@launch
                    listener.onValidSuccess(request)
                }
                is CustomNetResult.Error -> {
                    listener.onValidError(result.exception.message)
                }
                else -> Unit
            }
        }
    }

    /**
     * 微信登录
     */
    fun loginByWx(code: String,from:Int, listener: OnSendValidListener){
        viewModelScope.launch {
            // From 0 uses getUserByWx and any other value uses getUserByWxHasData; the request
            // carries the pet only when one is cached.
            val request = _petInfo.value.toCreatePetWxRequest(code)
            when (val result = if (from == 0){
                repository.getUserByWx(request)
            }else{
                repository.getUserByWxHasData(request)
            }) {
                is CustomNetResult.Success -> {
                    listener.onValidSuccess(result.data?:return@launch)
                }
                is CustomNetResult.Error -> {
                    listener.onValidError(result.exception.message)
                }
                else -> Unit
            }
        }
    }

    /**
     * 一键登录
     */
    fun onClickLogin(token: String,from:Int,listener: OnSendValidListener){
        // Unlike login, a null cached pet also routes to oneClickNoPet, and result.data is passed
        // on even when null.
        viewModelScope.launch {
            val value = PetTempCache.tempPetInfo.value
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

/**
 * Fields not named in either branch keep whatever defaults ValidValidCodeReqData declares.
 */
fun PetInfo?.toCreatePetRequest(phoneNumber: String, validateCode: String): ValidValidCodeReqData {
    return when {
        this == null -> ValidValidCodeReqData(
            phoneNumber = phoneNumber,
            validateCode = validateCode
        )
        else -> ValidValidCodeReqData(
            petName = this.petName,
            petType = this.petType,
            petSex = this.petSex,
            petBirthday = this.petBirthday,
            petProfileUrl = this.petProfileUrl,
            categoryId = this.categoryId,
            phoneNumber = phoneNumber,
            validateCode = validateCode
        )
    }
}

/**
 * Same mapping for WeChat login, with the authorization code in place of phone number and
 * verification code.
 */
fun PetInfo?.toCreatePetWxRequest(code: String): ValidValidCodeReqData {
    return when {
        this == null -> ValidValidCodeReqData(
            code = code
        )
        else -> ValidValidCodeReqData(
            petName = this.petName,
            petType = this.petType,
            petSex = this.petSex,
            petBirthday = this.petBirthday,
            petProfileUrl = this.petProfileUrl,
            categoryId = this.categoryId,
            code = code
        )
    }
}
