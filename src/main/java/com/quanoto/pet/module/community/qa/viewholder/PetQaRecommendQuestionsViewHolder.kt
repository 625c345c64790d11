/*
 * Shows a chat message that carries recommended questions as a list the user can tap.
 * initViewState sets up the nested list once, and onBind fills it from the message contents and
 * wires the clicks. Only the first recommendation card keeps the refresh control and its original
 * guide text. A refresh click asks the QA conversation fragment's view model for new questions. A
 * tap on a question removes this card from the conversation and sends that question as the user's
 * own text message.
 */
package com.quanoto.pet.module.community.qa.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.R
import com.quanoto.pet.deps.service.model.chats.PetQaContentUI
import com.quanoto.pet.deps.service.model.chats.toPetQaContentUIs
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.module.community.qa.PetQaConversationFragment
import com.quanoto.pet.module.community.qa.PetQuestionRecommendAdapter
import com.quanoto.pet.module.conversation.base.BaseConversationFragment
import com.quanoto.pet.module.conversation.base.viewholder.common.BaseMessageViewHolder

class PetQaRecommendQuestionsViewHolder(
    context: Context, parent: ViewGroup, fragment: BaseConversationFragment
) : BaseMessageViewHolder(createView(parent), fragment) {

    private val tvGuide: TextView = itemView.findViewById(R.id.tv_guide)
    private val llRefresh: LinearLayout = itemView.findViewById(R.id.ll_refresh)
    private val rvQuestionRecommend: RecyclerView = itemView.findViewById(R.id.rv_question_recommend)

    /**
     * A single adapter per holder, reused across binds; submitList replaces its contents each
     * time.
     */
    private val recommendAdapter by lazy { PetQuestionRecommendAdapter() }

    override fun initViewState() {
        super.initViewState()

        // With no item animator, swapping in a refreshed question list redraws at once instead of
        // animating item changes.
        rvQuestionRecommend.itemAnimator = null
        rvQuestionRecommend.adapter = recommendAdapter

        // Cards after the first (index 2, 3, …) get a fixed follow-up guide text and lose the
        // refresh control, so only the earliest card can request new questions.
        if (message.index > 1) {
            tvGuide.text = "你可能还想问"
            llRefresh.gone()
        }
    }

    override fun onBind() {
        // The message contents are converted to UI items on each bind, so the list always mirrors
        // the message now bound.
        val questions = message.contents.toPetQaContentUIs()
        recommendAdapter.submitList(questions)

        llRefresh.clickNoRepeat {
            // Refresh only reaches a view model when the host is a PetQaConversationFragment;
            // under any other BaseConversationFragment the click does nothing.
            if (fragment is PetQaConversationFragment) {
                (fragment as PetQaConversationFragment).viewModel.refreshQAQuestions()
            }
        }

        recommendAdapter.setOnItemClickListener { adapter, _, position ->
            val question = adapter.getItem(position) as PetQaContentUI?
            if (question != null) {
                // The card is removed before the question goes out, so the conversation shows the
                // sent question in its place.
                fragment.removeMessageUI(message)
                fragment.sendTextMessage(question.question)
            }
        }
    }

    /**
     * createView lives in the companion because it is called in the superclass constructor
     * argument, before this instance exists.
     */
    companion object {

        /**
         * 创建视图
         */
        fun createView(parent: ViewGroup): View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pet_qa_question_recommend, parent, false)
    }
}
