/*
 * Wraps a message view in a layout with a selection checkbox so that rows can be picked in select
 * mode. createView builds that wrapper before the superclass adds the timestamp layout around it.
 * Row clicks toggle selection through the fragment, and onBindSelected draws the checkbox from the
 * message's selectMode and selected flags.
 */
package com.quanoto.pet.module.conversation.base.viewholder.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.quanoto.pet.R
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.module.conversation.base.BaseConversationFragment

abstract class SelectedMessageViewHolder(
    view: View,
    parent: ViewGroup,
    fragment: BaseConversationFragment,
    private val orientation: Int = LinearLayout.VERTICAL
) : TimeMessageViewHolder(createView(view, parent, orientation), parent, fragment) {

    /**
     * Found through itemView, which holds the selection layout nested inside the timestamp layout.
     */
    private val checkbox: ImageView = itemView.findViewById(R.id.message_select_checkbox)

    val container: ConstraintLayout by lazy { itemView.findViewById(R.id.message_select_container) }

    init {
        // Outside select mode, a row click does nothing here.
        itemView.setOnClickListener {
            if (message.selectMode) {
                fragment.toggleSelectMessage(message, adapterPosition)
            }
        }
    }

    override fun initViewState() {
        super.initViewState()
        val isConstraintParams = checkbox.layoutParams is ConstraintLayout.LayoutParams
    }

    override fun onBindSelected() {
        // Hidden first so a reused holder never keeps a checkbox from an earlier bind.
        checkbox.gone()
        message.apply {
            if (selectMode) {
                checkbox.visibility = View.VISIBLE
                checkbox.setImageResource(if (selected) R.drawable.ic_checked else R.drawable.ic_un_checked)
            }
        }
    }

    companion object {
        /**
         * Lives in the companion because it must run before the superclass constructor; the child
         * view goes into message_select_container.
         */
        fun createView(child: View, parent: ViewGroup, orientation: Int): View {
            return (LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chats_message_select_mode, parent, false) as ConstraintLayout)
                .also {
                    it.findViewById<ConstraintLayout>(R.id.message_select_container).addView(child)
                }
        }
    }
}
