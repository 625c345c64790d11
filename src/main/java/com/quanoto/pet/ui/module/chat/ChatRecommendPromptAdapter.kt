/*
 * Lists recommended prompts: each row inflates its own view binding and shows the scheme's
 * schemeContent as the prompt text.
 */
package com.quanoto.pet.ui.module.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.bean.chat.im.Scheme
import com.quanoto.pet.databinding.ItemChatRecommendPromptBinding
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder

class ChatRecommendPromptAdapter : KLBaseAdapter<Scheme, KLVBViewHolder<ItemChatRecommendPromptBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemChatRecommendPromptBinding> {
        val binding = ItemChatRecommendPromptBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(binding)
    }

    override fun onBindViewHolder(holder: KLVBViewHolder<ItemChatRecommendPromptBinding>, position: Int, data: Scheme?) {
        // A null Scheme leaves the row with whatever text the reused holder showed before.
        data?.let {
            holder.binding.tvPrompt.text = it.schemeContent
        }
    }
}
