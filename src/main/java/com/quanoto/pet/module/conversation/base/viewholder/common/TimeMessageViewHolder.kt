/*
 * Base for message rows placed under a timestamp layout. createView inflates
 * item_chats_message_time, adds the child view to its LinearLayout root and passes that to
 * BaseMessageViewHolder.
 */
package com.quanoto.pet.module.conversation.base.viewholder.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.quanoto.pet.R
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.module.conversation.base.BaseConversationFragment

abstract class TimeMessageViewHolder(view: View, parent: ViewGroup, fragment: BaseConversationFragment) :
    BaseMessageViewHolder(createView(view, parent), fragment) {

    private val time: TextView = itemView.findViewById(R.id.message_timestamp)

    override fun initViewState() {
        super.initViewState()
        // Each row starts with the timestamp hidden after the base view state is set.
        time.gone()
    }

    override fun onTimeBind() {


    }

    companion object {
        fun createView(child: View, parent: ViewGroup) : View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chats_message_time, parent, false)
                .also { (it as LinearLayout).addView(child) }
        }
    }
}
