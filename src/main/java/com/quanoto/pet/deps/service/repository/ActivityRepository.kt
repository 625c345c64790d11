/*
 * Wraps the sign-in and version-check endpoints; each call goes through suspendCall and comes back
 * as a Result. Both services are created from the shared RetrofitClient instance as soon as the
 * repository is constructed. A null userId is sent as an empty string rather than skipped.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.api.CommonApiService
import com.quanoto.pet.deps.service.api.UserApiService
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.suspendCall
import com.quanoto.pet.deps.service.model.request.RequestAppVersion
import com.quanoto.pet.deps.service.model.response.AppVersionInfo
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.quanoto.pet.deps.service.model.response.SignConfigAndState
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.network.RetrofitClient

/**
 * 运营活动：每日签到、版本检查
 */
class ActivityRepository : BaseRepository() {
    private val commonApi = RetrofitClient.owner.instance.create(CommonApiService::class.java)
    private val userApi = RetrofitClient.owner.instance.create(UserApiService::class.java)

    /**
     * 签到配置与今日签到状态（签到类型 1：每日签到）
     */
    suspend fun getSignInData(userId: String?): Result<SignConfigAndState> =
        suspendCall { commonApi.getSignInData(userId ?: "", 1, "1") }

    /**
     * 执行签到，使用默认背景与文案
     */
    suspend fun checkInReward(userId: String?): Result<ResDefaultEmpty> =
        suspendCall { commonApi.checkIn(userId ?: "", 1, "0", "0") }

    /**
     * Reads App._appVersion and App._channel at call time and sends them with the userId in one
     * RequestAppVersion.
     */
    suspend fun checkNewVersion(userId: String): Result<AppVersionInfo> =
        suspendCall { userApi.versionUpdate(RequestAppVersion(userId, App._appVersion, App._channel)) }
}
