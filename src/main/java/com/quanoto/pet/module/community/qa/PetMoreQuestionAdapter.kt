/*
 * Binds recommended question entries to a list row that shows only the question text; rows come
 * from the view-binding layout, and the adapter keeps no state of its own.
 */
package com.quanoto.pet.module.community.qa

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.databinding.ItemQaMoreQuestionBinding
import com.quanoto.pet.deps.service.model.chats.PetQaContentUI
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder

/**
 * 更多问题的推荐项的适配器
 */
class PetMoreQuestionAdapter : KLBaseAdapter<PetQaContentUI, KLVBViewHolder<ItemQaMoreQuestionBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): KLVBViewHolder<ItemQaMoreQuestionBinding> {

        val itemBinding = ItemQaMoreQuestionBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: KLVBViewHolder<ItemQaMoreQuestionBinding>, position: Int, item: PetQaContentUI?) {

        item?.let {
            // A null entry leaves the row's text untouched, so a reused row keeps the question it
            // showed before.
            holder.binding.tvQuestion.text = it.question
        }
    }
}
