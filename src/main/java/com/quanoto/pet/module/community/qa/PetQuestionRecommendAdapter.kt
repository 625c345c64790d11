/*
 * Binds recommended questions to rows that show just the question text; it uses the same entry
 * model as the more-questions list but its own row layout.
 */
package com.quanoto.pet.module.community.qa

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.databinding.ItemQaRecommendQuestionBinding
import com.quanoto.pet.deps.service.model.chats.PetQaContentUI
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder

/**
 * 问题推荐列表的适配器
 */
class PetQuestionRecommendAdapter : KLBaseAdapter<PetQaContentUI, KLVBViewHolder<ItemQaRecommendQuestionBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): KLVBViewHolder<ItemQaRecommendQuestionBinding> {

        val itemBinding = ItemQaRecommendQuestionBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: KLVBViewHolder<ItemQaRecommendQuestionBinding>, position: Int, item: PetQaContentUI?) {

        item?.let {
            // Null entries are skipped, leaving whatever text the row already had.
            holder.binding.tvQuestion.text = it.question
        }
    }
}
