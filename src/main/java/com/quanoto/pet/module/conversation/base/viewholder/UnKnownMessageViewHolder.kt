/*
 * Fallback holder for messages whose type has no registered holder. Its content view comes from
 * ReceiveStartMessageViewHolder.createView and is wrapped in the receive-side frame by
 * BaseReceiveMessageViewHolder. It uses the QA avatar when hosted by PetQaConversationFragment,
 * and its bind step only logs the message as JSON.
 */
package com.quanoto.pet.module.conversation.base.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.R
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.module.community.qa.PetQaConversationFragment
import com.quanoto.pet.module.conversation.base.BaseConversationFragment
import com.quanoto.pet.module.conversation.base.viewholder.common.BaseReceiveMessageViewHolder
import com.quanoto.pet.module.conversation.base.viewholder.common.ReceiveStartMessageViewHolder

/**
 * @purpose description UnKnown Machine Received Message ViewHolder
 *
 * @usage 未知类型消息处理
 */
class UnKnownMessageViewHolder constructor(context: Context, parent: ViewGroup,fragment: BaseConversationFragment):
    BaseReceiveMessageViewHolder(ReceiveStartMessageViewHolder.createView(parent),parent,fragment) {

    companion object {
        fun createView(parent: ViewGroup): View {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false, so RecyclerView, not the inflater, attaches the view to
            // parent.
            return inflater.inflate(R.layout.item_chats_message_receive_unkown, parent, false)
        }
    }

    override fun customAvatarHeadRes(): Any? {
        // Inside the Q&A conversation the avatar is the QA drawable; any other fragment keeps the
        // base default image.
        return if (fragment is PetQaConversationFragment) R.drawable.ic_pet_qa_avatar else super.customAvatarHeadRes()
    }

    override fun onBind() {
        // No views are filled in here, and the message set by the base bind is only written to the
        // debug log.
        KLLog.d("adapter:------------- UnKnownMessageViewHolder>> message:\n" + message.toJson())
    }
}
