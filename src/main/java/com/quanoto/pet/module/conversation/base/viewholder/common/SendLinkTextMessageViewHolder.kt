/*
 * Shows an outgoing link message as a fixed prefix followed by the link's fileName, underlined,
 * reusing the text view and click handling of SendTextMessageViewHolder.
 */
package com.quanoto.pet.module.conversation.base.viewholder.common

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import com.quanoto.pet.deps.service.model.chats.linkContent
import com.quanoto.pet.module.conversation.base.BaseConversationFragment

class SendLinkTextMessageViewHolder(context: Context, parent: ViewGroup, fragment: BaseConversationFragment) :
    SendTextMessageViewHolder(context, parent, fragment) {

    val context = SpannableStringBuilder()

    override fun onBind() {
        // The builder is a field reused on every bind, so it is emptied first.
        context.clear()

        context.append("详细说说：")

        // Without link content, sendText is left as it was.
        val link = message.contents.linkContent() ?: return
        val linkContent = SpannableString(link.fileName)
        linkContent.setSpan(UnderlineSpan(), 0, linkContent.length, 0)
        context.append(linkContent)

        sendText.text = context
    }


}
