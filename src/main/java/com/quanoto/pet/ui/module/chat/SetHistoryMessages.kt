/*
 * Publishes history messages to the LiveData and resets the repository's message list with the
 * same list.
 */
package com.quanoto.pet.ui.module.chat

import com.quanoto.pet.bean.chat.MessageItem

/**
 * 设置历史消息列表
 */
internal fun ChatViewModel2.setHistoryMessages(historyMessages: MutableList<MessageItem>) {
    this._historyMessages.value = historyMessages
    this.chatRepository.resetMessageList(historyMessages)
}
