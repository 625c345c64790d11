/*
 * Provides the header row of the Q&A conversation, inflated from item_pet_qa_header.
 */
package com.quanoto.pet.module.community.qa.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quanoto.pet.R
import com.quanoto.pet.module.conversation.base.BaseConversationFragment
import com.quanoto.pet.module.conversation.base.viewholder.common.BaseMessageViewHolder
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The view is inflated with parent.context inside the superclass call, before any property of this
 * class is initialized.
 */
class PetQaHeaderViewHolder(context: Context, parent: ViewGroup, fragment: BaseConversationFragment) : BaseMessageViewHolder(createView(parent), fragment) {

    companion object {

        /**
         * 创建问答头部视图
         */
        fun createView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pet_qa_header, parent, false)
        }
    }

    private val civAvatar = itemView.findViewById<CircleImageView>(R.id.civ_avatar)
    private val tvWelcome = itemView.findViewById<TextView>(R.id.tv_welcome)


    /**
     * Both bind hooks are empty here, so nothing about the header changes from one message to the
     * next.
     */
    override fun onBind() {
    }

    override fun onHeaderBind() {
    }
}
