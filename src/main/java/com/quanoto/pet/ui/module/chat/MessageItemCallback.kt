/*
 * Wraps a function that takes a MessageItem and passes it on to one of two ChatViewModel2
 * handlers, together with the view model, message, text and result reference it holds. Both public
 * constructors take the same arguments. The order of text and result selects the handler: (text,
 * result) calls updateAudioMessage, and (result, text) calls handleReceivedMessage.
 */
package com.quanoto.pet.ui.module.chat

import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.bean.chat.im.ReceivedImMessage
import kotlin.jvm.internal.Ref

class MessageItemCallback private constructor(private val viewModel: ChatViewModel2, private val message: ReceivedImMessage,
                          private val text: String, private val result: Ref.ObjectRef<*>, private val selector: Int) : (MessageItem) -> Any? {

    constructor(viewModel: ChatViewModel2, message: ReceivedImMessage, text: String, result: Ref.ObjectRef<*>) :
            this(viewModel, message, text, result, 0)

    constructor(viewModel: ChatViewModel2, message: ReceivedImMessage, result: Ref.ObjectRef<*>, text: String) :
            this(viewModel, message, text, result, 1)

    override fun invoke(it: MessageItem): Any? {
        // Only the two public constructors can set the selector, so it is always 0 or 1.
        return if (selector == 0) {
            ChatViewModel2.updateAudioMessage(viewModel, message, text, result, it)
        } else {
            ChatViewModel2.handleReceivedMessage(viewModel, message, text, result, it)
        }
    }
}
