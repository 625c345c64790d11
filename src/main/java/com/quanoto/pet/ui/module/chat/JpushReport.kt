/*
 * Reads the push registration ID and reports it to the server with the user ID, device model,
 * channel and Android release. It then logs success or failure and changes no state.
 */
package com.quanoto.pet.ui.module.chat

import android.os.Build
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.ReqJPushReport
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.utils.DeviceUtils
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.sdk.jpush.JpushInitHelper

/**
 * 极光推送数据上报
 */
internal suspend fun ChatViewModel2.jpushReport (){
    val regID = JpushInitHelper.getRegistrationID(App.context)
    KLLog.d("获取推送push regID：------$regID")
    // 极光推送数据上报
    val userRepo = RepositoryFactory.userRepository
    // Needs user info to be present, since a null getUserInfo throws here. The version code sent
    // is the fixed value 1.
    val result = userRepo.jpushReport(
        ReqJPushReport(
            AccountManager.getUserInfo()!!.userId,
            regID,
            "Android",
            DeviceUtils.getDeviceModel(),
            App._channel,
            "Android ${Build.VERSION.RELEASE}",
            versionCode = 1
        )
    )
    // Any non-success result, not only an error, is logged as a failure.
    if (result is Result.Success) {
        KLLog.d("获取推送 push 基础数据上报成功：------regID:$regID   userId:${AccountManager.getUserInfo()!!.userId}")
    } else {
        KLLog.d("获取推送 push 基础数据上报失败：------regID:$regID   userId:${AccountManager.getUserInfo()!!.userId}")
    }
}
