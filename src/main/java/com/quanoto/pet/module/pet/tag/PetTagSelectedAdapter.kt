/*
 * Shows a list of PetTag items as selected tags. Each row inflates ItemPetTagSelectedBinding, and
 * the row's tvContent shows that tag's tagName.
 */
package com.quanoto.pet.module.pet.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.databinding.ItemPetTagSelectedBinding
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder

class PetTagSelectedAdapter : KLBaseAdapter<PetTag, KLVBViewHolder<ItemPetTagSelectedBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemPetTagSelectedBinding> {
        // Passing false for attachToParent means the parent only supplies layout params, and the
        // adapter's container attaches the row.
        val binding = ItemPetTagSelectedBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemPetTagSelectedBinding>,
        position: Int,
        item: PetTag?
    ) {
        // A null item skips binding, so the row keeps whatever text it last had.
        item?.also {
            holder.binding.tvContent.text = it.tagName
        }
    }
}
