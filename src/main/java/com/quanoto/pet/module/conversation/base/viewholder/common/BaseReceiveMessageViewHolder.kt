/*
 * Frame for messages received from the other side: a subclass's content view is wrapped in the
 * shared receive layout and passed on to SelectedMessageViewHolder. The header hook loads the
 * avatar or hides it. Subclasses choose the image through customAvatarHeadRes and whether it shows
 * through showHeader.
 */
package com.quanoto.pet.module.conversation.base.viewholder.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quanoto.pet.R
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.module.conversation.base.BaseConversationFragment

/**
 * @purpose Base Receive Message ViewHolder 【recyclerView 客服】 对方发送消息基类
 */
abstract class BaseReceiveMessageViewHolder constructor(view: View, parent: ViewGroup,
    fragment: BaseConversationFragment):
    SelectedMessageViewHolder(createView(view, parent), parent, fragment){

    companion object {
        fun createView(child: View, parent: ViewGroup,flag: Boolean = false): View {
            val inflater = LayoutInflater.from(parent.context)
            // The layout root must be a LinearLayout or the cast throws; the child is added as its
            // last child.
            val itemView = inflater.inflate(R.layout.item_chats_message_base_receive, parent, false)
            val wrap = itemView as LinearLayout
            wrap.addView(child)
            return wrap
        }
    }

    /**
     * Looked up once at construction, after createView has attached the content, so ids inside the
     * content view resolve as well.
     */
    val ivAvatar = itemView.findViewById<ImageView>(R.id.iv_receive_avatar)
    val tvStart: TextView = itemView.findViewById(R.id.tv_message_start)
    override fun onHeaderBind() {
        if (showHeader()){
            // requireContext throws if the fragment is not attached when binding.
            val context=fragment.requireContext()

            // Whatever customAvatarHeadRes returns is passed as the image source, with
            // ic_img_bg_default as the extra drawable argument.
            ImageLoadUtil.loadImage(context, customAvatarHeadRes(),ivAvatar,R.drawable.ic_img_bg_default)
            ivAvatar.visible()
        }else{
            ivAvatar.gone()
        }
    }

    open fun customAvatarHeadRes(): Any? {
        return R.drawable.ic_img_bg_default
    }

    /**
     * Defaults to true, so the avatar shows unless a subclass overrides this.
     */
    open fun showHeader(): Boolean {
        return true
    }
}
