/*
 * Extension that returns any message's contents as raw text, which
 * SendTextMessageViewHolder.onBind shows as the message string.
 */
@file:JvmName("SendTextMessageViewHolderKt")

package com.quanoto.pet.module.conversation.base.viewholder.common

import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageUI
import com.quanoto.pet.deps.service.model.chats.rawContent

fun MessageUI<out ContentUI>.originalContent(): String {
    return contents.rawContent()
}
