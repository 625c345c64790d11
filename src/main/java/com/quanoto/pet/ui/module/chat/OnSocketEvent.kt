package com.quanoto.pet.ui.module.chat

import unnamed.SocketMessageEvent

/**
 * This function is called to update the socket event state and handle different socket events.
 * @param [event] SocketMessageEvent
 */
internal fun ChatViewModel2.onSocketEvent(event: SocketMessageEvent) {
    // Every event is first published as received, and the branches below may then overwrite it, so
    // observers can see two values for one event.
    _socketEvent.value = event
    when (event) {
        is SocketMessageEvent.MessageReceived -> {
            // 以新对象重新发布消息事件
            _socketEvent.value = SocketMessageEvent.MessageReceived(event.message)

            // The message is parsed only after the event has been republished, so observers see
            // the receipt before any parsing side effects happen.
            parseMessageFromJson(event.message)
        }

        is SocketMessageEvent.Connected -> {
            _socketEvent.value = SocketMessageEvent.Connected
        }

        is SocketMessageEvent.Disconnected -> {
            _socketEvent.value = SocketMessageEvent.Disconnected
        }

        is SocketMessageEvent.ErrorOccurred -> {
            // A socket error is kept as the current state while a fresh imToken is requested so
            // that the connection can be made again.
            _socketEvent.value = event
            // 链接异常,重新获取 imToken
            getImToken_2()
        }
    }
}
