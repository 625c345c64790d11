/*
 * Shows the tags not yet chosen as a RecyclerView list of buttons. BaseQuickAdapter creates one VH
 * per row through onCreateViewHolder, then onBindViewHolder writes each PetTag's name onto that
 * row's button.
 */
package com.quanoto.pet.ui.module.pet.edit.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.quanoto.pet.databinding.ItemPetTagUnSelectedBinding
import com.quanoto.pet.deps.service.model.response.PetTag

class TagUnSelectedAdapter : BaseQuickAdapter<PetTag, TagUnSelectedAdapter.VH> () {
    class VH(parent: ViewGroup, val binding: ItemPetTagUnSelectedBinding = ItemPetTagUnSelectedBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: PetTag?) {
        /**
         * Null items are skipped, so a reused row keeps whatever label it showed before.
         */
        item?.let {
            holder.binding.btTag.text = it.tagName
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }
}
