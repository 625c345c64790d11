/*
 * Keeps one lookup table from message view type to the view holder class that renders it. The
 * constructor fills the table once, and a lazily created singleton shares it. Conversation
 * adapters ask for a class by view type and get null for any type without an entry.
 */
package com.quanoto.pet.module.community.qa.viewholder

import com.quanoto.pet.deps.service.model.chats.MessageUIType
import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.module.conversation.base.viewholder.common.SendLinkTextMessageViewHolder
import com.quanoto.pet.module.conversation.base.viewholder.common.SendTextMessageViewHolder

/**
 * PetQaConversationViewHolderManager - 按消息类型提供对应的 ViewHolder
 */
class PetQaConversationViewHolderManager {

    private val messageViewHolders = SparseArray<Class<out RecyclerView.ViewHolder>>()

    init {

        registerMessageType()
    }

    private fun registerMessageType() {

        // Plain 0 and 1 key the header and recommendation rows; because put replaces an existing
        // key, a MessageUIType constant with the same value registered below would take that slot.
        messageViewHolders.put(0, PetQaHeaderViewHolder::class.java)
        messageViewHolders.put(1, PetQaRecommendQuestionsViewHolder::class.java)
        messageViewHolders.put(MessageUIType.SendText, SendTextMessageViewHolder::class.java)
        messageViewHolders.put(MessageUIType.SendLinkText, SendLinkTextMessageViewHolder::class.java)
        messageViewHolders.put(MessageUIType.Start, PetQaReceiveStartViewHolder::class.java)
        messageViewHolders.put(MessageUIType.ReceiveText, PetQaReceiveTextViewHolder::class.java)
        messageViewHolders.put(MessageUIType.ReceiveQuestion, PetQaMoreQuestionsViewHolder::class.java)
    }

    fun getMessageViewHolder(viewType: Int): Class<out RecyclerView.ViewHolder>? {

        return messageViewHolders.get(viewType)
    }

    companion object {

        /**
         * 惰性单例初始化属性
         */
        val get: PetQaConversationViewHolderManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // SYNCHRONIZED makes concurrent first accesses build a single instance.
            PetQaConversationViewHolderManager()
        }
    }
}
