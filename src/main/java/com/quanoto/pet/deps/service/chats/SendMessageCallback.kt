/*
 * Callback through which a message sender reports progress for messages identified by index: setup
 * before sending, added or replaced content, an activity check, and a finish, cutoff, revoke or
 * error outcome.
 */
package com.quanoto.pet.deps.service.chats

import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageUI

interface SendMessageCallback {
    fun onPreSend(isNew: Boolean, type: Int, messageUIs: List<MessageUI<out ContentUI>>)
    fun isActive(): Boolean

    fun getMessageType(index: Int, defaultType: Int) = index

    fun appendMessage(index: Int, type: Int, data: ContentUI)

    /**
     * The empty default bodies here and below let implementers override only the updates they
     * handle.
     */
    fun appendMessageIfNotExist(index: Int, type: Int, contentUI: ContentUI) {}

    fun onMessageCutoff(index: Int)

    fun onMessageRevoke(index: Int)

    fun onMessageError(index: Int, error: StreamErrorData)

    fun onMessageFinish(index: Int, contentPresent: Boolean)

    fun updateMessage(index: Int, messageUI: MessageUI<out ContentUI>) {}

    fun updateUseStatus(isUsed: Boolean) {}

    fun updateMessageIndex(index: Int, oldIndex:Int, newIndex: Int) {}
}
