/*
 * Receives send outcomes from the IM message service and records each one in the view model's
 * sendMsgState.
 */
package com.quanoto.pet.ui.module.chat

import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog

/**
 * 消息发送回调
 */
class ServiceConnectionCallback(private val viewModel: ChatViewModel2) : ImMessageServiceCallback {

    override fun onSendFail(msg : MessageItem) {
        viewModel.sendMsgState = "Stopped"
        KLLog.d("聊天服务：----update sendMsgState1>>" + viewModel.sendMsgState)

        // On failure the message is saved with false as the second argument. Then the
        // countdown-removal event is posted and the stop control is hidden.
        viewModel.chatRepository.addOrUpdateMessage(msg, false)

        // 通知检查并移除倒计时消息
        postEvent("CHECK_REMOVE_COUNTDOWN_ITEM_MSG")

        // postValue lets this callback run from any thread.
        viewModel._showStop.postValue(false)
    }

    override fun onSent(msg : MessageItem) {
        viewModel.sendMsgState = "Sent"
        KLLog.d("聊天服务：----update sendMsgState1>>" + viewModel.sendMsgState)
    }

    override fun onStopMessage(){
        viewModel.sendMsgState = "Stopped"
        KLLog.d("聊天服务：----update sendMsgState1>>" + viewModel.sendMsgState)
    }
}
