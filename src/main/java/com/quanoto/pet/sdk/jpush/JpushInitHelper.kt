/*
 * Wraps the JPush SDK in a singleton. initSDK first copies the stored privacy-consent flag into
 * JCollectionAuth and starts the SDK only when consent was given. The other methods forward the
 * registration ID, permission requests and badge counts straight to JPushInterface.
 */
package com.quanoto.pet.sdk.jpush

import android.app.Activity
import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.storage.sp.AppSp

/**
 * 极光推送的初始化
 */
object JpushInitHelper {

    /**
     * 同步隐私授权状态，用户同意隐私协议后才初始化极光 SDK
     */
    fun initSDK(context: Context) {
        // This runs on every call, agreed or not, so a withdrawn consent is also passed to the
        // SDK.
        setAuth(context, AppSp.protocolAgreed)
        if (AppSp.protocolAgreed) {
            JPushInterface.setDebugMode(App._showDebug)
            // Without consent, init is skipped entirely, and JPush stays uninitialized until
            // initSDK is called again after agreement.
            JPushInterface.init(context)
        }
    }

    fun setAuth(context: Context, showOpen: Boolean) {
        KLLog.d("JpushInitHelper---------setAuth  showOpen:$showOpen")
        JCollectionAuth.setAuth(context, showOpen)
    }

    fun getRegistrationID(context: Context): String {
        val getID = JPushInterface.getRegistrationID(context)
        return getID
    }

    // 设置other开头的功能
    private fun configOtherEnable(
        context: Context,
        showOpen: Boolean = false
    ) {
        JPushInterface.setSmartPushEnable(context, showOpen)
        JPushInterface.setGeofenceEnable(context, showOpen)
        JCollectionAuth.enableAutoWakeup(context, showOpen)
        JPushInterface.setLinkMergeEnable(context, showOpen)
        JPushInterface.setDataInsightsEnable(context, showOpen)
    }


    fun requestRequiredPermission(context: Activity) {
        JPushInterface.requestRequiredPermission(context)
    }

    fun setBadgeNumber(context: Context, number: Int) {
        KLLog.d("ScenesJump Push------------清除角标数：$number")
        JPushInterface.setBadgeNumber(context, number)
    }
}
