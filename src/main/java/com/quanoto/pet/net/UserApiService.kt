/*
 * Declares the user and account endpoints as a Retrofit interface, so every call is suspend and
 * must run inside a coroutine. POST calls send their argument as the request body. The two GET
 * calls, getRandomNickName and initSetting, take no parameters at all. Every response is wrapped
 * in NetWorkResult. Login and registration calls return UserInfo. The WeChat bind and unbind calls
 * return an untyped Map<String, Any>, so callers must read keys by name.
 */
package com.quanoto.pet.net

import com.quanoto.netlib.NetWorkResult
import com.quanoto.pet.bean.SimplePostParams
import com.quanoto.pet.bean.login.PetInfoWithToken
import com.quanoto.pet.bean.login.ValidValidCodeReqData
import com.quanoto.pet.bean.setting.global.AppConstantsResponse
import com.quanoto.pet.bean.user.CancelAccountReq
import com.quanoto.pet.bean.user.CancelAccountResp
import com.quanoto.pet.bean.user.ChangePhoneVerifyNewReq
import com.quanoto.pet.bean.user.ChangePhoneVerifyReq
import com.quanoto.pet.bean.user.FeedbackReq
import com.quanoto.pet.bean.user.FeedbackResp
import com.quanoto.pet.bean.user.LogoutReq
import com.quanoto.pet.bean.user.LogoutResp
import com.quanoto.pet.bean.user.ReqBindWechat
import com.quanoto.pet.bean.user.UpdateUserReq
import com.quanoto.pet.bean.user.UserSettingPageResp
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.ui.module.user.person.RandomNickName
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UserApiService {

    /**
     * Shares ValidValidCodeReqData and the UserInfo result with getUserByWxHasData,
     * validValidateCode and phoneLoginNoPet, so only the path tells these calls apart.
     */
    @POST("/weixin/app/autoLogin")
    suspend fun getUserByWx(@Body req: ValidValidCodeReqData): NetWorkResult<UserInfo>

    /**
     * Same request and response types as getUserByWx; only the normalLogin path differs.
     */
    @POST("/weixin/app/normalLogin")
    suspend fun getUserByWxHasData(@Body req: ValidValidCodeReqData): NetWorkResult<UserInfo>

    /**
     * 微信绑定
     */
    @POST("/weixin/bindAPP")
    suspend fun bindWechat(@Body req: ReqBindWechat): NetWorkResult<Map<String, Any>>

    /**
     * 微信解绑
     */
    @POST("/weixin/unbindAPP")
    suspend fun unbindWechat(@Body req: ReqBindWechat): NetWorkResult<Map<String, Any>>


    /**
     * Reads user info by posting an UpdateUserReq, the same type modifyUserInfo sends to write.
     * One request class therefore serves both the read and the update.
     */
    @POST("/user/info/get")
    suspend fun getUserInfo(@Body req: UpdateUserReq): NetWorkResult<UserInfo>

    //验证验证码
    @POST("/user/phone/validate")
    suspend fun validValidateCode(@Body req: ValidValidCodeReqData):
            NetWorkResult<UserInfo>

    //发送验证码
    @POST("/user/phone/send")
    suspend fun requestValidCode(@Body params: SimplePostParams): NetWorkResult<Int>

    //更新头像/昵称
    @POST("/user/info/modify")
    suspend fun modifyUserInfo(@Body req: UpdateUserReq): NetWorkResult<Int>


    /**
     * Sends a GET with no body, so no user or session data is passed here.
     */
    @GET("/user/nickname/random")
    suspend fun getRandomNickName(): NetWorkResult<RandomNickName>

    /**
     * 完善宠物信息并返回用户信息
     */
    @POST("/user/petInfo/improve")
    suspend fun improvePet(@Body info: PetInfo): NetWorkResult<UserInfo>

    /**
     * 手机号注册并返回用户信息
     */
    @POST("/user/phone/register")
    suspend fun phoneLoginNoPet(@Body req: ValidValidCodeReqData): NetWorkResult<UserInfo>

    /**
     * 一键登录
     */
    @POST("/user/phone/clickLogin")
    suspend fun oneClick(@Body req: PetInfoWithToken): NetWorkResult<UserInfo>

    /**
     * 只一键登录
     */
    @POST("/user/phone/onlyClickLogin")
    suspend fun oneClickNoPet(@Body params: SimplePostParams): NetWorkResult<UserInfo>

    /**
     * 初始化  app 常量设定
     */
    @GET("/user/init/setting")
    suspend fun initSetting(): NetWorkResult<AppConstantsResponse>

    /**
     * 用户设置页
     */
    @POST("/user/settingPage")
    suspend fun getUserSettingPage(@Body params: SimplePostParams): NetWorkResult<UserSettingPageResp>

    //验证验证码- 旧手机号
    @POST("/user/phone/change/verify")
    suspend fun changePhoneVerify(@Body req: ChangePhoneVerifyReq): NetWorkResult<Int>

    //验证验证码- 新手机号
    @POST("/user/phone/change/verifyNew")
    suspend fun changePhoneVerifyNew(@Body req: ChangePhoneVerifyNewReq): NetWorkResult<Int>

    /**
     * 意见反馈
     */
    @POST("/user/feedback")
    suspend fun feedback(@Body req: FeedbackReq): NetWorkResult<FeedbackResp>

    /**
     * 退出登录
     */
    @POST("/user/logout")
    suspend fun logout(@Body req: LogoutReq): NetWorkResult<LogoutResp>


    /**
     * 注销帐号
     */
    @POST("/user/cancel/account")
    suspend fun cancelAccount(@Body req: CancelAccountReq): NetWorkResult<CancelAccountResp>
}
