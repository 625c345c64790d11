/*
 * Backs the phone login screen: it requests verification codes with a resend countdown, and logs
 * in by verification code, one-key token or WeChat code through the user repository. Each login
 * sends a request with pet fields when a PetInfo was restored from saved-state JSON at
 * construction, and a no-pet request otherwise. Every login call shows loading, awaits the
 * repository inside viewModelScope, closes loading, then reports to a LoginResultListener. Errors
 * go through one shared handler that may end the session. The view observes the countDown and
 * isRequesting LiveData to drive the code button.
 */
package com.quanoto.pet.module.account.login

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.R
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.RequestOneKeyLogin
import com.quanoto.pet.deps.service.model.request.RequestOneKeyLoginNoPet
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLogin
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.request.RequestWechatLogin
import com.quanoto.pet.deps.service.model.request.RequestWechatLoginNoPet
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.webview.ui.CommonWebActivity
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginByVerCodeModel(savedStateHandle: SavedStateHandle) : KLBaseViewModel() {

    /**
     * Seconds left before a new code may be requested; null means no countdown is running.
     */
    val countDown = MutableLiveData<Int?>(null)
    /**
     * True only while the code request itself is awaited; startCountDown sets it false again when
     * the countdown ends.
     */
    val isRequesting = MutableLiveData(false)

    /**
     * Picks the login variant: non-null sends the pet profile along with the credentials.
     */
    var petInfo: PetInfo? = null

    /**
     * Read once from the saved state under KEY_PET_INFO; when it is absent, the no-pet login paths
     * are used.
     */
    private val petInfoJson = savedStateHandle.get<String>(KEY_PET_INFO)

    companion object {
        const val KEY_PET_INFO = "pet_info"
    }

    init {
        petInfoJson?.let {
            KLLog.d("petInfoJson:---------$it")
            petInfo = Json.fromJson<PetInfo>(it, PetInfo::class.java)
        }

    }

    /**
     * Maps a failed login to the UI. A 401 shows an expiry toast, posts the LOGIN_OUT event,
     * reopens the login activity if an activity is available and then finishes. A 400 passes the
     * server message to the listener. Every other code gives the listener a fixed generic message.
     */
    private fun checkResultError(result: Result.Error, listener: LoginResultListener) {
        if (401 == result.exception.code) {
            showKLToast("登录过期,请重新登录")
            "LOGIN_OUT".postEvent()
            getActivity()?.let {
                LoginByVerCodeActivity.start(it)
            }
            finish()
        } else if (400 == result.exception.code) {
            listener.onValidError(result.exception.message)
        } else {
            listener.onValidError("嗷呜～卡住啦，稍等~马上回来！")
        }
    }

    /**
     * Publishes duration first, then the remaining value once per second. With 60 it emits 60,
     * then 59 after one second, down to 0 after sixty seconds. The next pass (i = 0) sets null
     * with no further delay and also sets isRequesting false.
     */
    private fun startCountDown(duration: Int = 60) {
        viewModelScope.launch {
            countDown.value = duration
            for (i in duration downTo 0) {

                if (i <= 0) {
                    countDown.value = null
                    isRequesting.value = false
                    break
                }
                delay(1000)
                countDown.value = i - 1
            }
        }
    }

    /**
     * Copies the pet profile fields after the credential, in the order the request constructor
     * takes them; toVerCodeLoginRequest and toWechatLoginRequest follow the same pattern.
     */
    private fun toOneKeyLoginRequest(pet: PetInfo, token: String): RequestOneKeyLogin {
        return RequestOneKeyLogin(
            token,
            pet.petType,
            pet.petSex,
            pet.petProfileUrl,
            pet.petName,
            pet.petBirthday,
            pet.categoryId
        )
    }

    private fun toVerCodeLoginRequest(pet: PetInfo, phone: String, code: String): RequestVerCodeLogin {
        return RequestVerCodeLogin(
            phone, code,  // phone, verifyCode
            pet.petType,
            pet.petSex,
            pet.petProfileUrl,
            pet.petName,
            pet.petBirthday,
            pet.categoryId)
    }

    private fun toWechatLoginRequest(pet: PetInfo, code: String): RequestWechatLogin {
        return RequestWechatLogin(
            code,
            pet.petType,
            pet.petSex,
            pet.petProfileUrl,
            pet.petName,
            pet.petBirthday,
            pet.categoryId
        )
    }

    /**
     * Builds the agreement line with two tappable, accent-colored, non-underlined bracketed titles
     * that open web pages. The ranges come from the first and last bracket pairs. The first
     * opening bracket sits at index 8 and its closing bracket at 13, so the first span covers
     * [8,14) including both brackets; the second covers [15,21). Edited text keeps working only
     * while the linked titles are the first and last bracketed ones.
     */
    fun initAgreement(context: Context): SpannableString {
        val text = "登录即代表你同意《用户协议》和《隐私政策》"
        val userAgreementStart = text.indexOf("《")
        val userAgreementEnd = text.indexOf("》") + 1

        val privacyAgreementStart = text.lastIndexOf("《")
        val privacyAgreementEnd = text.lastIndexOf("》") + 1
        // 使用 SpannableString 或 SpannableStringBuilder
        val spannableString: SpannableString = SpannableString(text)

        // 给“用户协议”添加点击事件和颜色
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebActivity.start(context,"https://images.appsite.example/others/agreement/1yonghuxieyi.html", context.getString(R.string.user_agreement))
                }

                // Overrides the default link look so the title keeps the accent color and drops
                // the underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.color_A254FF)
                    ds.isUnderlineText = false // 设置不显示下划线
                }
            },
            userAgreementStart, userAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Applies the same accent color as a plain span over the same range.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_A254FF)),
            userAgreementStart, userAgreementEnd,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // 给“隐私政策”添加点击事件和颜色
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebActivity.start(context,"https://images.appsite.example/others/agreement/2yinsizhengce.html", context.getString(R.string.privacy_policy))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.color_A254FF)
                    ds.isUnderlineText = false // 设置不显示下划线
                }
            },
            privacyAgreementStart, privacyAgreementEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_A254FF)),
            privacyAgreementStart, privacyAgreementEnd,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString

    }

    /**
     * Logs in with a WeChat authorization code; the listener is called on this coroutine after
     * loading is closed.
     */
    fun loginByWechat(code: String, listener: LoginResultListener) {
        viewModelScope.launch {
            showLoading()

            // petInfo is read at call time, so assigning it before this call switches to the pet
            // request.
            val result = if (petInfo == null) {
                RepositoryFactory.userRepository.loginByWechatNoPet(RequestWechatLoginNoPet(code))
            } else {
                RepositoryFactory.userRepository.loginByWechat(toWechatLoginRequest(petInfo!!, code))
            }


            // Closed on both outcomes, before the listener is called.
            closeLoading()

            if (result is Result.Success) {
                val userInfo = result.data
                listener.onValidSuccess(userInfo)
            } else if (result is Result.Error) {
                checkResultError(result, listener)
            }
        }
    }

    /**
     * Same flow as loginByWechat, using a one-key login token as the credential.
     */
    fun oneKeyLogin(token: String, listener: LoginResultListener) {
        viewModelScope.launch {
            showLoading()

            val result = if (petInfo == null) {
                RepositoryFactory.userRepository.oneKeyLoginNoPet(RequestOneKeyLoginNoPet(token))
            } else {
                RepositoryFactory.userRepository.oneKeyLogin(toOneKeyLoginRequest(petInfo!!,token))
            }


            closeLoading()

            if (result is Result.Success) {
                val userInfo = result.data
                listener.onValidSuccess(userInfo)
            } else if (result is Result.Error) {
                checkResultError(result, listener)
            }

        }
    }

    /**
     * Requests a verification code for phone and starts the 60-second countdown only on success;
     * on failure the button simply becomes available again.
     */
    fun requestValidCode(phone: String) {
        viewModelScope.launch {
            // Drops repeated taps while a previous request is still awaited. The check and the set
            // both run on viewModelScope's main dispatcher, so two launches cannot both pass.
            if (isRequesting.value == true) return@launch

            isRequesting.value = true
            val result = RepositoryFactory.userRepository.requestVerCode(phone)
            isRequesting.value = false
            if (result is Result.Success) {
                startCountDown()
            }
        }
    }

    /**
     * Same flow as the other logins, using the phone number and the entered code.
     */
    fun verCodeLogin(phone: String, verifyCode: String, listener: LoginResultListener) {
        viewModelScope.launch {
            showLoading()

            val result = if (petInfo == null) {
                RepositoryFactory.userRepository.verCodeLoginNoPet(RequestVerCodeLoginNoPet(phone, verifyCode))
            } else {
                RepositoryFactory.userRepository.verCodeLogin(toVerCodeLoginRequest(petInfo!!,phone,verifyCode))
            }

            closeLoading()

            if (result is Result.Success) {
                listener.onValidSuccess(result.data)
            } else if (result is Result.Error) {
                checkResultError(result, listener)
            }
        }
    }

    /**
     * Callback for login outcomes; onValidError receives either the server message for a 400,
     * which may be null, or a fixed message.
     */
    interface LoginResultListener {
        fun onValidError(errorMessage: String?)

        fun onValidSuccess(userInfo: UserInfo)
    }


}
