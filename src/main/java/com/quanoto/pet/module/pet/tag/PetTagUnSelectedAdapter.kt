/*
 * Shows a list of PetTag items as tags not yet selected. It mirrors the selected-tag adapter but
 * uses ItemPetTagUnSelectedBinding, and the row's btTag button shows the tag's name.
 */
package com.quanoto.pet.module.pet.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.databinding.ItemPetTagUnSelectedBinding
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder

class PetTagUnSelectedAdapter : KLBaseAdapter<PetTag, KLVBViewHolder<ItemPetTagUnSelectedBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemPetTagUnSelectedBinding> {
        // Passing false for attachToParent means the parent only supplies layout params, and the
        // container attaches the row.
        val binding = ItemPetTagUnSelectedBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemPetTagUnSelectedBinding>,
        position: Int,
        item: PetTag?
    ) {
        // A null item leaves the button's earlier text unchanged.
        item?.also {
            holder.binding.btTag.text = it.tagName
        }
    }

}
