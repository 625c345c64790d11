/*
 * Runs the countdown shown in a chat message while a sent message waits for its result. Each tick
 * writes the whole seconds left into msgItem and posts an update event. On finish it posts a
 * removal event, stops the view model's countdown and logs a timed-out result.
 */
package com.quanoto.pet.ui.module.chat

import android.os.CountDownTimer

import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog

/**
 * countDownInterval is passed as the total run time, and interval as the spacing between ticks.
 */
class ChatCountDownTimer(
    countDownInterval: Long,
    interval: Long,
    private val msgItem: MessageItem,
    private val viewModel: ChatViewModel2,
    private val sendMessage: MessageItem,
) :
    CountDownTimer(countDownInterval, interval) {
    override fun onFinish() {
        //通知销毁队列当前成员
        postEvent("CHECK_REMOVE_COUNTDOWN_ITEM_MSG", msgItem)
        viewModel.stopCountDown()
        val key = when (sendMessage.uiType) {
            12 -> "petchat_pictures_results"
            14 -> "petchat_video_results"
            else -> "petchat_text_results"
        }
        viewModel.addSendMessageResultUmengEvent(key, 0, "request_out")
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4500 ms left shows as "4".
        msgItem.content = "${millisUntilFinished / 1000}"
        KLLog.d("updateLastItem 更新倒计时消息--剩余时间:${msgItem.content}", "updateLastItem")
        postEvent("UPDATE_ITEM_MSG_STATUS", msgItem)
    }
}
