/*
 * Displays an outgoing plain-text message and routes its clicks. In select mode a tap toggles the
 * message's selection; otherwise it goes to the fragment as an item click, and a long press goes
 * to onItemLongClick. onBind sets the text from the raw content on each bind, and
 * onSelectTextViewOnClick repeats the tap logic for the text view while passing other views to the
 * superclass.
 */
package com.quanoto.pet.module.conversation.base.viewholder.common

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanoto.pet.R
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.conversation.base.BaseConversationFragment

open class SendTextMessageViewHolder(
    context: Context,
    parent: ViewGroup,
    fragment: BaseConversationFragment
) : BaseSendMessageViewHolder(createView(parent), parent, fragment) {

    /**
     * Lives in item_chats_message_send_text, which createView inflates before the superclass
     * receives it.
     */
    val sendText: TextView = itemView.findViewById(R.id.tv_send_text)

    init {
        sendText.setOnClickListener {
            if (message.selectMode) {
                fragment.toggleSelectMessage(message, adapterPosition)
                // Returning here keeps a selection tap from also opening the item.
                return@setOnClickListener
            }
            fragment.onItemClick(message)
        }
        sendText.setOnLongClickListener { onItemLongClick(it, message) }
    }

    override fun onBind() {
        val raw = message.originalContent()
        val string = SpannableString(raw)
        KLLog.d("adapter:------------- SendTextMessageViewHolder>> content:\n$string")
        sendText.text = string
        handleCopySep(sendText)
    }

    override fun onSelectTextViewOnClick(v: View) {
        when (v.id) {
            R.id.tv_send_text -> {
                if (message.selectMode) {
                    fragment.toggleSelectMessage(message, adapterPosition)
                    return
                }
                fragment.onItemClick(message)
            }
            else -> super.onSelectTextViewOnClick(v)
        }

    }

    companion object {
        fun createView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chats_message_send_text, parent, false)
        }
    }
}
