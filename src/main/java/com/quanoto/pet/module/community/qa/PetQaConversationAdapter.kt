/*
 * Conversation adapter for the Q&A screen that reuses the shared conversation adapter and only
 * swaps in the Q&A mapping from view type to view holder class.
 */
package com.quanoto.pet.module.community.qa

import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.module.community.qa.viewholder.PetQaConversationViewHolderManager
import com.quanoto.pet.module.conversation.base.BaseConversationAdapter

class PetQaConversationAdapter(
    fragment: PetQaConversationFragment
) : BaseConversationAdapter(fragment) {

    override fun getMessageViewHolder(viewType: Int): Class<out RecyclerView.ViewHolder>? {

        // Returns null for any view type the manager has not registered.
        return PetQaConversationViewHolderManager.get.getMessageViewHolder(viewType)
    }
}
