/*
 * Shows a post's topics as hash-prefixed labels, one item per topic, and inflates a new binding
 * for each holder. Every label except the last gets a trailing enumeration comma, so the items
 * read as a list. For example, with topics A and B, position 0 shows "#A、" and position 1 shows
 * "#B".
 */
package com.quanoto.pet.module.community.circle.detail.image

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.databinding.ItemPostTopicBinding
import com.quanoto.pet.deps.service.model.response.TopicOutput
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder

class PostDetailTopicAdapter :
    KLBaseAdapter<TopicOutput, KLVBViewHolder<ItemPostTopicBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemPostTopicBinding> {
        return KLVBViewHolder(
            ItemPostTopicBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemPostTopicBinding>,
        position: Int,
        item: TopicOutput?
    ) {
        // A null item leaves whatever text the recycled view already had.
        item?.let {
            holder.binding.tvTopic.text = if (position == itemCount - 1) {
                "#${item.topicName}"
            } else {
                "#${item.topicName}、"
            }
        }
    }
}
