/*
 * Turns each MessagePostFavorite into a list row: the sender's avatar and nickname, a fixed
 * favorited-your-work text followed by createTime, and the post cover. Both images share one
 * placeholder drawable, and a null item leaves the row unbound.
 */
package com.quanoto.pet.module.community.circle.message.favorite

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemMessageFavoriteBinding
import com.quanoto.pet.deps.service.model.response.MessagePostFavorite
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.glide.ImageLoadUtil

class MessageFavoriteListAdapter :
    KLBaseAdapter<MessagePostFavorite, KLVBViewHolder<ItemMessageFavoriteBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): KLVBViewHolder<ItemMessageFavoriteBinding> =
        KLVBViewHolder(ItemMessageFavoriteBinding.inflate(LayoutInflater.from(context), parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemMessageFavoriteBinding>,
        position: Int,
        item: MessagePostFavorite?
    ) {
        item?.let { bean ->
            with(holder.binding) {
                // The placeholder is shown while the avatar loads or when it is missing.
                ImageLoadUtil.loadImage(context, bean.profileUrl, ivAvatar, R.drawable.ic_img_bg_default)
                tvName.text = bean.nickName
                tvInfo.text = "收藏了你的作品 " + bean.createTime
                ImageLoadUtil.loadImage(context, bean.coverUrl, ivCover, R.drawable.ic_img_bg_default)

            }
        }

    }
}
