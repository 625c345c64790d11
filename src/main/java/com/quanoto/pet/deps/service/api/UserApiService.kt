package com.quanoto.pet.deps.service.api

import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.bean.user.CancelAccountReq
import com.quanoto.pet.bean.user.LogoutReq
import com.quanoto.pet.deps.service.model.request.ReqBindPhoneVerify
import com.quanoto.pet.deps.service.model.request.ReqBindWechat
import com.quanoto.pet.deps.service.model.request.ReqJPushReport
import com.quanoto.pet.deps.service.model.request.RequestAppVersion
import com.quanoto.pet.deps.service.model.request.RequestFeedback
import com.quanoto.pet.deps.service.model.request.RequestImprovePetInfo
import com.quanoto.pet.deps.service.model.request.RequestInitPetInfo
import com.quanoto.pet.deps.service.model.request.RequestModifyUserInfo
import com.quanoto.pet.deps.service.model.request.RequestOneKeyLogin
import com.quanoto.pet.deps.service.model.request.RequestOneKeyLoginNoPet
import com.quanoto.pet.deps.service.model.request.RequestRecommendSwitch
import com.quanoto.pet.deps.service.model.request.RequestSendVerCode
import com.quanoto.pet.deps.service.model.request.RequestUserHomeInfo
import com.quanoto.pet.deps.service.model.request.RequestUserID
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLogin
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.request.RequestWechatLogin
import com.quanoto.pet.deps.service.model.request.RequestWechatLoginNoPet
import com.quanoto.pet.deps.service.model.response.AppVersionInfo
import com.quanoto.pet.deps.service.model.response.RandomNickName
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.quanoto.pet.deps.service.model.response.RespSettingsConstants
import com.quanoto.pet.deps.service.model.response.RespUserSettingPage
import com.quanoto.pet.deps.service.model.response.UserBaseInfo
import com.quanoto.pet.deps.service.model.response.UserInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 系统接口Retrofit服务接口 该文件包含用户系统相关的网络API定义 包含微信登录、账号管理、开关设置等核心功能接口 使用Retrofit注解进行接口声明
 *
 */
interface UserApiService {

    /**
     * 版本更新接口
     */
    @POST("/user/version/update")
    suspend fun versionUpdate(@Body requestBody: RequestAppVersion): ApiResponse<AppVersionInfo>

    /**
     * 获取免登陆接口
     */
    @POST("/weixin/app/autoLogin")
    suspend fun loginByWechatNoPet(@Body requestBody: RequestWechatLoginNoPet): ApiResponse<UserInfo>

    /**
     * 微信登录接口
     */
    @POST("/weixin/app/normalLogin")
    suspend fun loginByWechat(@Body requestBody: RequestWechatLogin): ApiResponse<UserInfo>

    /**
     * 填写宠物信息接口
     */
    @POST("/user/petInfo/improve")
    suspend fun improvePet(@Body improvePetInfoReq: RequestImprovePetInfo): ApiResponse<UserInfo>

    /**
     * 获取用户信息
     */
    @POST("/user/info/get")
    suspend fun getUserInfo(@Body request: RequestUserHomeInfo): ApiResponse<UserBaseInfo>

    /**
     * 推荐开关初始化
     */
    @GET("/user/init/setting")
    suspend fun initSetting(): ApiResponse<RespSettingsConstants>

    /**
     * 设置页初始化信息
     */
    @POST("/user/settingPage")
    suspend fun getUserSettingPage(@Body request: RequestUserID): ApiResponse<RespUserSettingPage>

    /**
     * 修改个性化推荐开关接口
     */
    @POST("/user/personalized/recommend")
    suspend fun recommendSwitch(@Body recommendReq: RequestRecommendSwitch): ApiResponse<ResDefaultEmpty>

    /**
     * 用户注销接口
     */
    @POST("/user/cancel/account")
    suspend fun cancelAccount(@Body cancelAccountReq: CancelAccountReq): ApiResponse<ResDefaultEmpty>

    /**
     * 解绑微信接口
     */
    @POST("/weixin/unbindAPP")
    suspend fun unbindWechat(@Body req: ReqBindWechat): ApiResponse<ResDefaultEmpty>

    /**
     * 绑定微信接口
     */
    @POST("/weixin/bindAPP")
    suspend fun bindWechat(@Body req: ReqBindWechat): ApiResponse<ResDefaultEmpty>

    /**
     * 系统设置模块，上报JPUSH接口
     */
    @POST("/user/jpush/report")
    suspend fun jpushReport(@Body reportJPushReq: ReqJPushReport): ApiResponse<ResDefaultEmpty>

    /**
     * 完善宠物信息
     */
    @POST("/user/petInfo/improveTwo")
    suspend fun initPetInfo(@Body requestBody: RequestInitPetInfo): ApiResponse<UserInfo>

    /**
     * 获取随机昵称
     */
    @GET("/user/nickname/random")
    suspend fun getRandomNickName(): ApiResponse<RandomNickName>

    /**
     * 用户退出登陆接口
     */
    @POST("/user/logout")
    suspend fun logout(@Body requestBody: LogoutReq): ApiResponse<ResDefaultEmpty>

    /**
     * 更新用户头像，昵称接口
     */
    @POST("/user/info/modify")
    suspend fun modifyUserInfo(
            @Body requestBody: RequestModifyUserInfo,
    ): ApiResponse<ResDefaultEmpty>

    /**
     * 用户反馈接口
     */
    @POST("/user/feedback")
    suspend fun feedback(@Body requestBody: RequestFeedback): ApiResponse<ResDefaultEmpty>

    /** 一键登录(老用户 当前手机号码) 宠物信息已经建档完整 @param requestBody */
    @POST("/user/phone/clickLogin")
    suspend fun oneKeyLogin(@Body requestBody: RequestOneKeyLogin): ApiResponse<UserInfo>

    /** 一键登录(第一次登录 当前手机号码) @param requestBody */
    @POST("/user/phone/onlyClickLogin")
    suspend fun oneKeyLoginNoPet(@Body requestBody: RequestOneKeyLoginNoPet): ApiResponse<UserInfo>

    /**
     * 请求短信接口
     */
    @POST("/user/phone/send")
    suspend fun requestVerCode(@Body requestBody: RequestSendVerCode): ApiResponse<ResDefaultEmpty>

    /** 验证码 登录 绑定宠物 @param requestBody */
    @POST("/user/phone/validate")
    suspend fun verCodeLogin(@Body requestBody: RequestVerCodeLogin): ApiResponse<UserInfo>

    /** 验证码 登录 不需要宠物信息 @param requestBody */
    @POST("/user/phone/register")
    suspend fun verCodeLoginNoPet(@Body requestBody: RequestVerCodeLoginNoPet): ApiResponse<UserInfo>

    /**
     * 绑定手机号 @param requestBody @return
     */
    @POST("/user/phone/bind")
    suspend fun bindPhoneVerify(@Body requestBody: ReqBindPhoneVerify): ApiResponse<ResDefaultEmpty>

    /**
     * 更换手机号 身份验证 @param requestBody @return
     */
    @POST("/user/phone/change/verify")
    suspend fun bindPhoneVerifyOld(
            @Body requestBody: ReqBindPhoneVerify
    ): ApiResponse<ResDefaultEmpty>

    /**
     * 更换手机号 绑定新手机 @param requestBody @return
     */
    @POST("/user/phone/change/verifyNew")
    suspend fun bindPhoneVerifyNew(
            @Body requestBody: ReqBindPhoneVerify
    ): ApiResponse<ResDefaultEmpty>
}
