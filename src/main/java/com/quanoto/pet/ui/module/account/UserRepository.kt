/*
 * Wraps the user and account endpoints of UserApiService for login, phone change, WeChat binding,
 * profile, feedback and logout, and builds the clickable agreement text for the login screen. Each
 * network method builds its request body and runs the call through safeApiCall, which hands back a
 * CustomNetResult. Login-style calls then pass their result through interceptApiCall, which stores
 * a returned UserInfo in AccountManager and sets the Authorization header from its access token.
 * Later requests made through RetrofitFactory can then rely on that shared login state.
 */
package com.quanoto.pet.ui.module.account

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.quanoto.netlib.CustomNetResult
import com.quanoto.netlib.MultiBaseUrlRepository
import com.quanoto.netlib.RetrofitFactory
import com.quanoto.netlib.safeApiCall
import com.quanoto.pet.R
import com.quanoto.pet.bean.SimplePostParams
import com.quanoto.pet.bean.login.ValidValidCodeReqData
import com.quanoto.pet.bean.login.withToken
import com.quanoto.pet.bean.setting.global.AppConstantsResponse
import com.quanoto.pet.bean.user.CancelAccountReq
import com.quanoto.pet.bean.user.CancelAccountResp
import com.quanoto.pet.bean.user.ChangePhoneVerifyNewReq
import com.quanoto.pet.bean.user.ChangePhoneVerifyReq
import com.quanoto.pet.bean.user.FeedbackAttachment
import com.quanoto.pet.bean.user.FeedbackReq
import com.quanoto.pet.bean.user.FeedbackResp
import com.quanoto.pet.bean.user.LogoutReq
import com.quanoto.pet.bean.user.LogoutResp
import com.quanoto.pet.bean.user.ReqBindWechat
import com.quanoto.pet.bean.user.UpdateUserReq
import com.quanoto.pet.bean.user.UserSettingPageResp
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.net.UserApiService
import com.quanoto.pet.ui.module.account.login.vercode.OnLoginManualListener
import com.quanoto.pet.ui.module.user.person.RandomNickName

class UserRepository {

    /**
     * The base URL is read once, when the repository is constructed, and every call on this
     * instance goes through this one service.
     */
    private val userApi = RetrofitFactory.getRetrofit(MultiBaseUrlRepository.getBaseUrl()).create(UserApiService::class.java)

    /**
     * 绑定微信
     */
    suspend fun bindWechat(reqData: ReqBindWechat): CustomNetResult<Map<String, Any>> {
        // interceptApiCall does nothing here, since the data is a Map and not a UserInfo; it only
        // passes the result through.
        return safeApiCall { userApi.bindWechat(reqData) }.interceptApiCall()
    }

    /**
     * 注销账号
     */
    suspend fun cancelAccount(userId: String): CustomNetResult<CancelAccountResp> {
        // Only the user id is sent; the request carries no token of its own.
        val reqData = CancelAccountReq(userId = userId)
        return safeApiCall { userApi.cancelAccount(reqData) }
    }

    suspend fun changePhoneVerify(userId: String, oldPhoneNum: String, checkCode: String): CustomNetResult<Int> {
        // The user's old number and the code sent to it. Argument order must match the request
        // constructor.
        val reqData = ChangePhoneVerifyReq(userId, oldPhoneNum, checkCode)
        return safeApiCall { userApi.changePhoneVerify(reqData) }
    }

    suspend fun changePhoneVerifyNew(newPhone: String, oldVerifyCode: String, oldToken: String): CustomNetResult<Int> {
        // The new number is sent together with the code and token from the old-number step, in
        // constructor order.
        val reqData = ChangePhoneVerifyNewReq(newPhone, oldVerifyCode, oldToken)
        return safeApiCall { userApi.changePhoneVerifyNew(reqData) }
    }

    /**
     * 生成随机昵称
     */
    suspend fun generateRandomNickName(): CustomNetResult<RandomNickName> {
        return safeApiCall { userApi.getRandomNickName() }
    }

     suspend fun getUserByWx(data: ValidValidCodeReqData): CustomNetResult<UserInfo> {
        // On success the returned UserInfo becomes the logged-in user, and its token becomes the
        // Authorization header.
        return safeApiCall { userApi.getUserByWx(data) }.interceptApiCall()
    }

    suspend fun getUserByWxHasData(data: ValidValidCodeReqData): CustomNetResult<UserInfo> {
        return safeApiCall { userApi.getUserByWxHasData(data) }.interceptApiCall()
    }

    suspend fun getUserInfo(reqData: UpdateUserReq): CustomNetResult<UserInfo> {
        // Unlike the login calls, this result is not intercepted, so AccountManager and the
        // headers stay as they were.
        return safeApiCall { userApi.getUserInfo(reqData) }
    }

    suspend fun getUserSettingPage(userId: String): CustomNetResult<UserSettingPageResp> {
        val reqData = SimplePostParams(userId = userId)
        return safeApiCall { userApi.getUserSettingPage(reqData) }
    }

    /**
     * 完善宠物信息
     *
     * @param reqData
     */
    suspend fun improvePet(reqData: PetInfo) : CustomNetResult<UserInfo>{
        return safeApiCall { userApi.improvePet(reqData) }.interceptApiCall()
    }

    /**
     * 初始化用户协议和隐私政策
     * @param listener 点击事件处理
     */
    fun initAgreement(context:Context, listener: OnLoginManualListener){
        // The spans are placed by bracket position in this exact string, so changing the wording
        // moves both clickable ranges.
        val title = "《用户协议》和《隐私政策》"
        val userAgreement = "《"
        val userAgreementEnd = "》"
        val start = title.indexOf(userAgreement)
        // The end index is exclusive, hence the +1. For this title, "《" is at 0 and "》" at 5, so
        // the first range is [0, 6), which covers 《用户协议》.
        val end = title.indexOf(userAgreementEnd) + 1
        val agreement = title.lastIndexOf(userAgreement)
        // lastIndexOf finds the second pair: "《" at 7 and "》" at 12, giving [7, 13). The "和" at
        // index 6 stays plain.
        val agreementEnd = title.lastIndexOf(userAgreementEnd) + 1
        val userClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Index 0 tells the listener the user agreement was tapped; the second span
                // reports 1 for the privacy policy.
                listener.onTermRead(0)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.getColor(R.color.color_A254FF)
                // This overrides ClickableSpan's default link styling, so the link shows in the
                // brand color with no underline.
                ds.isUnderlineText = false
            }
        }
        val title1 = SpannableString(title)
        title1.setSpan(userClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // This also applies the same color through a ForegroundColorSpan, alongside the color set
        // in updateDrawState.
        title1.setSpan(ForegroundColorSpan(context.getColor(R.color.color_A254FF)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val agreementClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onTermRead(1)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.getColor(R.color.color_A254FF)
                ds.isUnderlineText = false
            }
        }
        title1.setSpan(agreementClickableSpan, agreement, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        title1.setSpan(ForegroundColorSpan(context.getColor(R.color.color_A254FF)), agreement, agreementEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // The finished text goes back through the listener; the method returns nothing.
        listener.onSpanReady(title1)
    }

    /**
     * 全局设置相关
     */
    suspend fun initUserSetting(): CustomNetResult<AppConstantsResponse> {
        return safeApiCall { userApi.initSetting() }
    }

    suspend fun logout(token: String, userId: String, petId: String, accessToken: String): CustomNetResult<LogoutResp> {
        // The parameter is mapped to the request's snake_case access_token field.
        val reqData = LogoutReq(token = token, userId = userId, petId = petId, access_token = accessToken)
        return safeApiCall { userApi.logout(reqData) }
    }

    /**
     * 修改用户信息
     *
     * @param reqData
     */
    suspend fun modifyUserInfo(reqData: UpdateUserReq): CustomNetResult<Int> {
        return safeApiCall { userApi.modifyUserInfo(reqData) }
    }

    suspend fun oneClick(token: String, reqData: PetInfo): CustomNetResult<UserInfo> {
        // The token is merged into the pet request through withToken before it is sent.
        return safeApiCall { userApi.oneClick(reqData.withToken(token)) }.interceptApiCall()
    }

    suspend fun oneClickNoPet(token: String): CustomNetResult<UserInfo> {
        val reqData = SimplePostParams(token = token)
        // With no pet data, only the token is posted.
        return safeApiCall { userApi.oneClickNoPet(reqData) }.interceptApiCall()
    }

    suspend fun phoneLoginNoPet(data: ValidValidCodeReqData): CustomNetResult<UserInfo> {
        return safeApiCall { userApi.phoneLoginNoPet(data) }.interceptApiCall()
    }

    /**
     * 发送验证码
     * @param phone 手机号
     */
    suspend fun sendVerificationCode(phone: String): CustomNetResult<Int> {
        val reqData = SimplePostParams(phoneNumber = phone)
        // Only the phone number is set in the shared SimplePostParams body.
        return safeApiCall { userApi.requestValidCode(reqData) }
    }

    suspend fun submitFeedback(userId: String, versionCode: String, content: String, attachments: List<FeedbackAttachment>, phoneNumber: String): CustomNetResult<FeedbackResp> {
        val reqData = FeedbackReq(userId = userId, versionCode = versionCode, content = content, attachments = attachments, phoneNumber = phoneNumber)
        return safeApiCall { userApi.feedback(reqData) }
    }

    /**
     * 解绑微信
     */
    suspend fun unbindWechat(reqData: ReqBindWechat): CustomNetResult<Map<String, Any>> {
        return safeApiCall { userApi.unbindWechat(reqData) }.interceptApiCall()
    }

    /**
     * 手机号注册登录
     *
     * @param reqData 手机号注册登录数据
     * @return 注册登录结果
     */
     suspend fun validValidateCode(reqData: ValidValidCodeReqData): CustomNetResult<UserInfo> {
        return safeApiCall { userApi.validValidateCode(reqData) }.interceptApiCall()
    }

}

/**
 * Needed for the cast at the end, which the compiler cannot check.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> CustomNetResult<out T>.interceptApiCall(): CustomNetResult<T> {
    val result = this
    when (result) {
        is CustomNetResult.Success -> {
            // Only a Success whose data is a UserInfo changes global state. Errors, and results
            // such as the WeChat Map, are returned untouched.
            if (result.data is UserInfo) {
                val info = result.data
                // The stored user is updated before the header, and this happens even when
                // access_token is null.
                AccountManager.updateLoginUserInfo(info)
                info.access_token?.let {
                    // The token is added as the raw header value, with no prefix added here, and
                    // it stays on requests made after this point.
                    RetrofitFactory.addCommonHeader(
                        "Authorization",
                        it
                    )
                }
            }
        }

        else -> {}
    }
    // The same object is returned and only its type argument is narrowed, so callers see the
    // result as it arrived.
    return result as CustomNetResult<T>
}
