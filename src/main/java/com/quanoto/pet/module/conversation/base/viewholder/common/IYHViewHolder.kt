/*
 * Declares the lifecycle of a message view holder: set up with its parent, bind one message,
 * release on recycle, and prepare view state from the message and the full list.
 */
package com.quanoto.pet.module.conversation.base.viewholder.common

import android.view.ViewGroup

import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageUI

interface IYHViewHolder {
    fun init(parent: ViewGroup)
    fun onBind(message: MessageUI<out ContentUI>)
    fun onRecycled(holder: BaseMessageViewHolder)

    fun initViewState(
        message: MessageUI<out ContentUI>,
        messages: List<MessageUI<out ContentUI>>
    )
}
