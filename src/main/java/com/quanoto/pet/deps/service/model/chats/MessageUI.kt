/*
 * One node of a chat message for display, linked through prev and next to the other nodes of the
 * same message. nodeTotal gives the node count, and the last flags are set across the chain by the
 * MessageTypeKt helpers.
 */
package com.quanoto.pet.deps.service.model.chats

open class MessageUI<T> {
    var id = ""
    var index = 0
    var type: Int = MessageUIType.SendText
    var status: Int = MessageStatus.Normal
    var direction: Int = MessageDirection.UnKnown
    var contents: List<T> = emptyList()

    //当前节点，当前时间
    var createTime: Long = System.currentTimeMillis()

    //当前消息下总个数
    var nodeTotal: Int = 1

    var copyMode: Boolean = false
    var selectMode: Boolean = false
    var selected: Boolean = false

    var lastSend: Boolean = false
    var lastReceive: Boolean = false
    var lastLocalReceive: Boolean = false

    var nodeIndex = 0

    /**
     * Out-projected links let the chain hold nodes whose content is a subtype of T.
     */
    var prev: MessageUI<out T>? = null
    var next: MessageUI<out T>? = null

    var suitable = 0
}
