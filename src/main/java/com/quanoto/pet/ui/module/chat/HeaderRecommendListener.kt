/*
 * Binds the recommendation header row, which shows the pet avatar, a nested list of prompt
 * suggestions taken from the item's schemeList, and a refresh control. Tapping a prompt passes
 * that scheme's content to schemeListener.clickPrompt. Tapping refresh calls
 * schemeListener.refreshPrompt.
 */
package com.quanoto.pet.ui.module.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.quanoto.pet.bean.chat.MessageItem
import com.quanoto.pet.bean.chat.im.Scheme
import com.quanoto.pet.databinding.ItemChatHeaderRecommendBinding
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible

class HeaderRecommendListener(val chatAdapter: ChatAdapter) : BaseMultiItemAdapter.OnMultiItemAdapterListener<MessageItem, ChatAdapter.HeaderRecommendHolder> {
    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = ChatAdapter.HeaderRecommendHolder(parent.run { ItemChatHeaderRecommendBinding.inflate(LayoutInflater.from(context), parent,false)})
    override fun isFullSpanItem(itemType: Int) = false
    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        super.onFailedToRecycleView(holder)
        return false
    }

    override fun onBind(
        holder: ChatAdapter.HeaderRecommendHolder,
        position: Int,
        item: MessageItem?
    ) {
        val binding = holder.binding
        // The avatar is loaded on every bind, whether or not there are prompts.
        chatAdapter.showPetAvatar(chatAdapter.context, binding.civPetAvatar)
        if (!item?.schemeList.isNullOrEmpty()){
            // Each bind creates a new prompt adapter, so a recycled holder never shows the
            // previous item's prompts.
            val promptAdapter = ChatRecommendPromptAdapter()
            // The non-empty check above guarantees the list is non-null at this point.
            promptAdapter.submitList(item?.schemeList!!)
            binding.rvRecommendPrompt.adapter = promptAdapter
            binding.rvRecommendPrompt.visible()
            // The tapped scheme is looked up by position in the nested adapter; a null scheme or
            // null content sends nothing.
            promptAdapter.setOnItemClickListener { adapter, _, position ->
                val scheme = adapter.getItem(position) as Scheme?
                scheme?.schemeContent?.let { chatAdapter.schemeListener?.clickPrompt(it) }
            }
        } else {
            // Hidden when the list is null or empty, so no empty nested list takes up space.
            binding.rvRecommendPrompt.gone()
        }
        // Rebound on every bind; a null schemeListener makes the tap do nothing.
        binding.llRefresh.clickNoRepeat{
            chatAdapter.schemeListener?.refreshPrompt()
        }
    }

}
