/*
 * Binds each MessagePostCommentAndReply to an item row showing the sender's avatar and name, a
 * line saying what they did with its time, the text, and the post cover. onCreateViewHolder
 * inflates ItemMessageCommentBinding, and onBindViewHolder fills it from the item. commentType
 * chooses whether the row shows the comment fields or the reply fields.
 */
package com.quanoto.pet.module.community.circle.message.comment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemMessageCommentBinding
import com.quanoto.pet.deps.service.model.response.MessagePostCommentAndReply
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.glide.ImageLoadUtil

class MessageCommentListAdapter :
    KLBaseAdapter<MessagePostCommentAndReply, KLVBViewHolder<ItemMessageCommentBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemMessageCommentBinding> =
        KLVBViewHolder(
            ItemMessageCommentBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemMessageCommentBinding>,
        position: Int,
        item: MessagePostCommentAndReply?
    ) {
        item?.run {
            holder.binding.run {
                // The avatar and the cover both fall back to ic_img_bg_default.
                ImageLoadUtil.loadImage(context, profileUrl, ivAvatar, R.drawable.ic_img_bg_default)
                tvName.text = nickName
                // commentType 1 is a comment on the user's post and is shown with commentTime and
                // commentContent. Any other value is treated as a reply to the user's comment and
                // uses replyTime and commentReplyContent.
                if (1 == commentType) {
                    tvInfo.text = "评论了你的作品 ${commentTime}"
                    tvCommentContent.text = commentContent
                } else {
                    tvInfo.text = "回复了你的评论 ${replyTime}"
                    tvCommentContent.text = commentReplyContent

                }

                // The post cover is loaded on every row, whatever its commentType.
                ImageLoadUtil.loadImage(context, coverUrl, ivCover, R.drawable.ic_img_bg_default)
            }
        }
    }
}
