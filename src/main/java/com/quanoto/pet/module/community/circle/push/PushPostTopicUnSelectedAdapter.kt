/*
 * Renders unselected topics as hashtag labels in a list: onCreateViewHolder inflates an
 * ItemPostTopicUnSelectedBinding per holder, left unattached to the parent, and onBindViewHolder
 * fills its tvTopic from the bound item.
 */
package com.quanoto.pet.module.community.circle.push

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.quanoto.pet.databinding.ItemPostTopicUnSelectedBinding
import com.quanoto.pet.deps.service.model.response.TopicOutput
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder

class PushPostTopicUnSelectedAdapter :
    KLBaseAdapter<TopicOutput, KLVBViewHolder<ItemPostTopicUnSelectedBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemPostTopicUnSelectedBinding> {
        return KLVBViewHolder(
            ItemPostTopicUnSelectedBinding
                .inflate(LayoutInflater.from(context), parent, false)
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemPostTopicUnSelectedBinding>,
        position: Int,
        output: TopicOutput?
    ) {
        output?.let {
            // Unlike the selected-topic adapter there is no trailing space, so "cat" shows as
            // "#cat"; a null item leaves the text untouched.
            holder.binding.tvTopic.text = "#${it.topicName}"
        }
    }

}
