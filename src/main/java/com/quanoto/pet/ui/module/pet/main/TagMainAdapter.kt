/*
 * Binds each PetTag into the unselected-tag item layout, showing its name on a button. Every item
 * gets the same purple text and stroke colour, so the list has no selected state.
 */
package com.quanoto.pet.ui.module.pet.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemPetTagUnSelectedBinding
import com.quanoto.pet.deps.service.model.response.PetTag

class TagMainAdapter : BaseQuickAdapter<PetTag, TagMainAdapter.VH>() {

    /**
     * The binding is inflated from the parent's context with attachToRoot false, because
     * RecyclerView attaches the item view itself. The binding's root becomes the holder's item
     * view.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemPetTagUnSelectedBinding = ItemPetTagUnSelectedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: PetTag?) {
        /**
         * A null item leaves the holder untouched, so a recycled view keeps the text and colours
         * from its previous item.
         */
        item?.let {
            holder.binding.btTag.setTextColor(context.getColor(R.color.color_A254FF))
            holder.binding.btTag.setStrokeColorResource(R.color.color_A254FF)
            holder.binding.btTag.text = item.tagName
        }
    }
}
