/*
 * Defines the contract between the conversation screen and whatever owns its message list. It
 * covers lifecycle signals, single-message and whole-list lookups, and add, update, remove and
 * clear operations. onStartConversation, updateUseStatus and removeMessageUI have empty default
 * bodies, so implementers may leave them out; every other member must be overridden.
 */
package com.quanoto.pet.module.conversation.base

import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageForSend
import com.quanoto.pet.deps.service.model.chats.MessageUI

/**
 * 回调引用类,负责与消息的接触关系
 */
interface OnMessageUIListener {

    fun onStartConversation(){

    }
    /**
     * 页面准备就绪
     */
    fun onPageReady()

    /**
     * 刷新消息
     */
    fun onMessageUI(messages: List<MessageUI<out ContentUI>>)

    /**
     * 获取最后的消息
     */
    fun getLastMessageUI(isScroll: Boolean = true, noCheckMessageUI: Boolean = false): MessageUI<ContentUI>?

    /**
     * 获取消息
     */
    fun getMessageUI(index: Int, includeRecall: Boolean = false): MessageUI<ContentUI>?

    /**
     * 获取消息列表
     */
    fun getMessageUIs(): List<MessageUI<ContentUI>>

    /**
     * Returns null when there is no sent message, as the nullable return type allows.
     */
    fun getLastSendMessageUI(): MessageUI<ContentUI>?

    /**
     * 更新使用状态
     */
    fun updateUseStatus(isUseStatus:Boolean){

    }

    /**
     * Takes the outgoing message and a related UI message, which may be null, and returns the
     * message to send; an implementer may return its input unchanged.
     */
    fun hookMessageForSend(messageForSend: MessageForSend,messageUIF: MessageUI<out ContentUI>?): MessageForSend

    /**
     * 清空
     */
    fun clearMessageUI()

    /**
     * 刷新消息
     */
    fun updateMessageUI(messageUI: MessageUI<out ContentUI>,isScrollToBottom:Boolean = true)

    /**
     * 添加消息
     */
    fun appendMessageUI(position: Int, msgId: Int, contentUI: ContentUI)

    /**
     * 批量添加消息
     */
    fun addMessageUIs(messageUIs: List<MessageUI<out ContentUI>>)

    /**
     * An overload of the batch add that also receives an index; it has no default body, so both
     * overloads must be implemented.
     */
    fun addMessageUIs(messageUIs: List<MessageUI<out ContentUI>>, index: Int)

    fun updateMessageUIByIndex(index: Int)

    fun removeMessageUI(messageUI: MessageUI<out ContentUI>){

    }
}
