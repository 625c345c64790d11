package com.quanoto.pet.module.pet.info

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.databinding.ItemPetTagBinding
import com.quanoto.pet.deps.service.model.response.PetTag
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder

/**
 * 宠物档案的标签列表
 */
class PetTagsAdapter : KLBaseAdapter<PetTag, KLVBViewHolder<ItemPetTagBinding>>() {

    /**
     * Tag list items. The view is inflated against the parent for layout params but not attached;
     * the RecyclerView attaches it.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemPetTagBinding> {
        return KLVBViewHolder(ItemPetTagBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: KLVBViewHolder<ItemPetTagBinding>, position: Int, item: PetTag?) {
        // A null item leaves the view untouched.
        item?.also { holder.binding.tvTag.text = it.tagName }
    }
}
