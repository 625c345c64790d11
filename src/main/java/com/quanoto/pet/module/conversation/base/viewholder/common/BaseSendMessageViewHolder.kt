/*
 * Wraps a message-specific child view inside a shared outgoing-message layout and controls the
 * sender avatar for it. The companion createView runs while the superclass constructor arguments
 * are evaluated, so the itemView handed up is the inflated ConstraintLayout with the child already
 * appended to its content container. On each header bind, onHeaderBind asks showHeader, which
 * subclasses may override. When it is true, the current account's profile image is loaded with a
 * fallback drawable and the avatar is shown; otherwise the avatar is hidden.
 */
package com.quanoto.pet.module.conversation.base.viewholder.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.quanoto.pet.module.conversation.base.BaseConversationFragment

abstract class BaseSendMessageViewHolder(
    view: View,
    parent: ViewGroup,
    fragment: BaseConversationFragment,
) : SelectedMessageViewHolder(createView(view, parent), parent, fragment) {
    /**
     * Looked up in the wrapping layout, not in the child view, because itemView is the layout that
     * createView returned.
     */
    val ivAvatar = itemView.findViewById<android.widget.ImageView>(R.id.iv_send_avatar)

    /**
     * Defaults to false, so the avatar stays gone unless a subclass overrides this.
     */
    open fun showHeader(): Boolean {
        return false
    }

    override fun onHeaderBind() {
        if (showHeader()) {
            // When AccountManager has no userInfo, head is null and is still passed to the loader
            // together with the fallback drawable.
            val head = AccountManager.userInfo?.userProfileUrl
            val defaultAvater = R.drawable.ic_data_dog_head
            ImageLoadUtil.loadImage(fragment.requireContext(), head, ivAvatar, defaultAvater)
            ivAvatar.visible()
        } else {
            ivAvatar.gone()
        }
    }

    companion object {
        fun createView(child: View, parent: ViewGroup, showHeader: Boolean = false): View {
            // The parent is used only for layout params (attachToRoot is false); the list attaches
            // the returned view itself.
            val layout = LayoutInflater.from(parent.context).inflate(
                R.layout.item_chats_message_base_send,
                parent,
                false
            ) as ConstraintLayout
            val contentContainer = layout.findViewById<LinearLayout>(R.id.ll_content_container)
            // The child becomes the last child of ll_content_container, so any views already in
            // that container in the layout sit before it.
            contentContainer.addView(child)
            return layout
        }
    }
}
