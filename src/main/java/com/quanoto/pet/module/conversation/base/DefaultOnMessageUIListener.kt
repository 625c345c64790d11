/*
 * Provides a do-nothing OnMessageUIListener. Every callback has an empty body, every lookup
 * returns null or an empty list, and hookMessageForSend hands back its input unchanged. A caller
 * can therefore hold a non-null listener whose calls have no effect.
 */
package com.quanoto.pet.module.conversation.base

import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageForSend
import com.quanoto.pet.deps.service.model.chats.MessageUI

/**
 * 回调引用类Default
 */
class DefaultOnMessageUIListener : OnMessageUIListener {


    /**
     * Only delegates to the interface's empty default body, so this override changes nothing.
     */
    override fun onStartConversation() {
        super.onStartConversation()
    }

    override fun onPageReady() {

    }

    override fun onMessageUI(messages: List<MessageUI<out ContentUI>>) {

    }

    /**
     * Returns null for any index and either recall flag, so callers get a missing message for
     * every lookup.
     */
    override fun getMessageUI(index: Int, includeRecall: Boolean): MessageUI<ContentUI>? {
        return null
    }

    override fun getMessageUIs(): List<MessageUI<ContentUI>> {
        return listOf()
    }

    override fun getLastSendMessageUI(): MessageUI<ContentUI>? {
        return null
    }

    override fun updateUseStatus(isUseStatus: Boolean) {

    }

    /**
     * Returns the same MessageForSend it received; nothing is altered and the UI message is
     * ignored.
     */
    override fun hookMessageForSend(messageForSend: MessageForSend, messageUIF: MessageUI<out ContentUI>?): MessageForSend {
        return messageForSend
    }

    override fun clearMessageUI() {

    }

    override fun updateMessageUI(messageUI: MessageUI<out ContentUI>, isScrollToBottom: Boolean) {

    }

    override fun appendMessageUI(position: Int, msgId: Int, contentUI: ContentUI) {

    }

    /**
     * Returns null whatever the scroll or check flags are.
     */
    override fun getLastMessageUI(isScroll: Boolean, noCheckMessageUI: Boolean): MessageUI<ContentUI>? {
        return null
    }

    override fun addMessageUIs(messageUIs: List<MessageUI<out ContentUI>>) {

    }

    override fun addMessageUIs(messageUIs: List<MessageUI<out ContentUI>>, index: Int) {

    }

    override fun updateMessageUIByIndex(index: Int) {

    }

    override fun removeMessageUI(messageUI: MessageUI<out ContentUI>) {

    }

}
