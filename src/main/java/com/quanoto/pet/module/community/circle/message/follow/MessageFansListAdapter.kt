/*
 * Shows MessageFans items as rows: onCreateViewHolder inflates an ItemMessageFansBinding wrapped
 * in KLVBViewHolder, and onBindViewHolder fills that binding's avatar, name and follow-notice text
 * from each model.
 */
package com.quanoto.pet.module.community.circle.message.follow

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemMessageFansBinding
import com.quanoto.pet.deps.service.model.response.MessageFans
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.glide.ImageLoadUtil

class MessageFansListAdapter :
    KLBaseAdapter<MessageFans, KLVBViewHolder<ItemMessageFansBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemMessageFansBinding> {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it to the parent yet.
        val binding =
            ItemMessageFansBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemMessageFansBinding>,
        position: Int,
        model: MessageFans?
    ) {
        // With a null model nothing is written, so a reused row keeps whatever it showed before.
        model?.let {
            holder.binding.apply {
                ImageLoadUtil.loadImage(
                    context,
                    model.profileUrl,
                    ivAvatar,
                    R.drawable.ic_img_bg_default
                )
                tvName.text = model.nickName
                // Shows createTime as given, followed by a fixed Chinese phrase meaning "followed
                // you"; the SetTextI18n suppression covers this concatenated literal.
                tvInfo.text = "${model.createTime} 关注了你"
            }
        }
    }

}
