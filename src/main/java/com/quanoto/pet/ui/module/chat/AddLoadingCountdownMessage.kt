/*
 * Adds a countdown message item through the event bus, then starts its countdown for the message
 * being sent.
 */
package com.quanoto.pet.ui.module.chat

import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.infra.event.bus.postEvent

/**
 * 添加倒计时项目消息
 */
internal fun ChatViewModel2.addLoadingCountdownMessage(
    countdownMsg: MessageItem,
    sendMessage: MessageItem,
) {
    postEvent("ADD_ITEM_MSG", countdownMsg)

    // 开始倒计时
    startCountDown(sendMessage, countdownMsg, timeAutoStop)
}
