/*
 * Receives JPush callbacks. For opened notifications and custom messages it keeps the base
 * behaviour by calling super first, then logs the payload serialized with toJson. In-app message
 * clicks only pass through to super.
 */
package com.quanoto.pet.sdk.jpush

import android.content.Context
import com.quanoto.pet.infra.log.KLLog
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.quanoto.pet.infra.common.kts.toJson

/**
 * 所有极光推送消息接收的汇总
 */
class KLPushMessageReceiver : JPushMessageReceiver() {

    /**
     * 推送通知处理回调
     */
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        // A null message is logged as the text "null", because the safe call yields null inside
        // the string concatenation.
        KLLog.d("Push------------通知：\n " + message?.toJson())
    }

    override fun onInAppMessageClick(context: Context?, message: NotificationMessage?) {
        super.onInAppMessageClick(context, message)
    }

    /**
     * 自定义消息
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        KLLog.d("Push------------自定义消息：\n " + customMessage?.toJson())
    }
}
