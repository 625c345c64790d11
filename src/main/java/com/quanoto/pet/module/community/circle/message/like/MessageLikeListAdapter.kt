/*
 * Binds each like notification row from ItemMessageLikeBinding: the liker's avatar, nickname, a
 * text line with the like time, and the cover of the liked post. A null item binds nothing.
 */
package com.quanoto.pet.module.community.circle.message.like

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemMessageLikeBinding
import com.quanoto.pet.deps.service.model.response.MessagePostLike
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.glide.ImageLoadUtil

class MessageLikeListAdapter :
    KLBaseAdapter<MessagePostLike, KLVBViewHolder<ItemMessageLikeBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemMessageLikeBinding> {
        return KLVBViewHolder(ItemMessageLikeBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemMessageLikeBinding>,
        position: Int,
        item: MessagePostLike?
    ) {
        item?.let {
            holder.binding.run {
                // Both image loads use ic_img_bg_default as the placeholder.
                ImageLoadUtil.loadImage(context, item.profileUrl, ivAvatar, R.drawable.ic_img_bg_default)
                tvName.text = item.nickName
                // createTime is placed after the fixed phrase exactly as it arrives, without any
                // date formatting.
                tvInfo.text = "点赞了你的作品 ${item.createTime}"
                ImageLoadUtil.loadImage(context, item.coverUrl, ivCover, R.drawable.ic_img_bg_default)
            }
        }
    }
}
