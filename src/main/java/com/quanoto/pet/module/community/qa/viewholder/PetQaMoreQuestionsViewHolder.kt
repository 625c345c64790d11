/*
 * Renders a card of follow-up questions inside the conversation list. initViewState attaches a
 * lazily created adapter to the nested list, and onBind fills that adapter from the message's
 * contents and wires the item click. Choosing a question removes this card and sends the question
 * as a text message through the fragment.
 */
package com.quanoto.pet.module.community.qa.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.R
import com.quanoto.pet.deps.service.model.chats.PetQaContentUI
import com.quanoto.pet.deps.service.model.chats.toPetQaContentUIs
import com.quanoto.pet.module.community.qa.PetMoreQuestionAdapter
import com.quanoto.pet.module.conversation.base.BaseConversationFragment
import com.quanoto.pet.module.conversation.base.viewholder.common.BaseMessageViewHolder

class PetQaMoreQuestionsViewHolder(context: Context, parent: ViewGroup, fragment: BaseConversationFragment) : BaseMessageViewHolder(createView(parent), fragment) {

    companion object {

        /**
         * 创建更多问题视图
         */
        fun createView(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_pet_qa_more_questions, parent, false)
        }
    }

    private val tvGuide = itemView.findViewById<TextView>(R.id.tv_guide)

    private val rvMoreQuestion = itemView.findViewById<RecyclerView>(R.id.rv_more_question)

    /**
     * 推荐问题的适配器
     * 用于显示和管理推荐问题项的适配器实例
     */
    private val recommendAdapter by lazy { PetMoreQuestionAdapter() }

    override fun initViewState() {
        super.initViewState()

        with(rvMoreQuestion) {
            // With the item animator removed, submitting a new list on rebind updates the rows
            // without animation.
            itemAnimator = null
            adapter = recommendAdapter
        }

        // Only messages with an index above 1 get the alternate guide text; the others keep the
        // text from the layout.
        if (message.index > 1) {
            tvGuide.text = "你可能还想问"
        }
    }

    override fun onBind() {

        val contentList = message.contents.toPetQaContentUIs()

        // The click listener reads message when the click happens, so it acts on the message bound
        // at that moment.
        recommendAdapter.submitList(contentList)

        // 点击推荐问题：移除当前消息，并将选中问题作为文本消息发送
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PetQaContentUI?
            if (item != null) {
                // The card is removed before the question is sent; a click on a position with no
                // item does nothing.
                fragment.removeMessageUI(message)
                fragment.sendTextMessage(item.question)
            }
        }
    }
}
