/*
 * Renders each selected topic as a hashtag label in a list: onCreateViewHolder inflates one
 * ItemPostTopicBinding per holder without attaching it to the parent, and onBindViewHolder writes
 * the item's topic name into its tvTopic.
 */
package com.quanoto.pet.module.community.circle.push

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.quanoto.pet.databinding.ItemPostTopicBinding
import com.quanoto.pet.deps.service.model.response.TopicOutput
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder

class PushPostTopicSelectedAdapter :
    KLBaseAdapter<TopicOutput, KLVBViewHolder<ItemPostTopicBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemPostTopicBinding> {
        return KLVBViewHolder(
            ItemPostTopicBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemPostTopicBinding>,
        position: Int,
        output: TopicOutput?
    ) {
        output?.let {
            // A space trails the name, so topicName "cat" shows as "#cat "; a null item sets
            // nothing and the row keeps its earlier text.
            holder.binding.tvTopic.text = "#${it.topicName} "
        }
    }

}
