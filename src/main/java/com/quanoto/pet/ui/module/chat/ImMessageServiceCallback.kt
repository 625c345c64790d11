/*
 * Receives stop confirmation and per-message send success or failure from the service.
 */
package com.quanoto.pet.ui.module.chat

import com.quanoto.pet.bean.chat.MessageItem

interface ImMessageServiceCallback {

    fun onStopMessage()

    fun onSent(msg: MessageItem)

    fun onSendFail(msg: MessageItem)

}
