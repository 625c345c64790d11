/*
 * Maps integer message view types to the ViewHolder classes that render them, so an adapter can
 * look up which class to build for each row. One shared instance, created lazily under a lock,
 * fills a SparseArray once from its init block, and lookups after that only read the table. Any
 * type without an entry falls back to UnKnownMessageViewHolder, so the lookup never returns null.
 */
package com.quanoto.pet.module.conversation.base.viewholder

import com.quanoto.pet.deps.service.model.chats.MessageUIType
import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.module.conversation.base.viewholder.common.ReceiveStartMessageViewHolder
import com.quanoto.pet.module.conversation.base.viewholder.common.ReceiveTextMessageViewHolder
import com.quanoto.pet.module.conversation.base.viewholder.common.SendLinkTextMessageViewHolder
import com.quanoto.pet.module.conversation.base.viewholder.common.SendTextMessageViewHolder

/**
 * @purpose 注册消息类型对应的ViewHolder
 */
class BaseMessageManager constructor() {
    /**
     * 使用SparseArray代替HashMap，对kkey为int类型的数据有性能优势
     */
    private val messageViewHolders: SparseArray<Class<out androidx.recyclerview.widget.RecyclerView.ViewHolder>> = SparseArray()
    companion object {

        // The first access builds the instance under a lock, and every later caller gets that same
        // registry.
        val get: BaseMessageManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BaseMessageManager()
        }
    }

    init {
        registerMessageType()
    }

    private fun registerMessageType() {
        // The array is always empty when init calls this, so the four send and receive types are
        // registered exactly once per instance.
        if (messageViewHolders.size() == 0) {
            //自己发送的
            messageViewHolders.put(MessageUIType.SendText, SendTextMessageViewHolder::class.java)
            messageViewHolders.put(MessageUIType.SendLinkText, SendLinkTextMessageViewHolder::class.java)

            // 对方回复的
            messageViewHolders.put(MessageUIType.Start, ReceiveStartMessageViewHolder::class.java)
            messageViewHolders.put(MessageUIType.ReceiveText, ReceiveTextMessageViewHolder::class.java)
        }
    }

    /**
     * 通过viewType获取已注册的viewHolder，未注册的类型返回UnKnownMessageViewHolder
     * @param  viewType 消息类型
     * @param  agentID 消息代理类类型
     * @return ViewHolderClass 消息处理ViewHolder Class
     */
    fun getMessageViewHolder(
        viewType: Int,
        agentID: String
    ): Class<out androidx.recyclerview.widget.RecyclerView.ViewHolder> {
        // SparseArray returns null for a key that was never put, and the elvis turns that into
        // UnKnownMessageViewHolder; for example, any viewType other than SendText, SendLinkText,
        // Start or ReceiveText gets the unknown holder.
        return messageViewHolders[viewType] ?: UnKnownMessageViewHolder::class.java
    }

}
