/*
 * Renders each adapter item, which is a whole list of pet categories, as a row holding a nested
 * RecyclerView that shows those categories through a PetCategorysAdapter. Each bind marks the
 * first category as checked and wires item clicks to move the selection. It also gives every
 * nested entry vertical spacing.
 */
package com.quanoto.pet.module.pet.init

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.databinding.ItemPetCategoryTypeBinding
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.module.pet.category.PetCategorysAdapter

class PetCategoryTypeAdapter : KLBaseAdapter<List<PetCategory>, KLVBViewHolder<ItemPetCategoryTypeBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemPetCategoryTypeBinding> {
        val binding = ItemPetCategoryTypeBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return KLVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemPetCategoryTypeBinding>,
        position: Int,
        item: List<PetCategory>?,
    ) {
        val list = item ?: return
        val binding = holder.binding
        val categoryList = list
        // Assumes a non-empty list. The checked flag is set on the PetCategory object itself, and
        // it is set again on every bind.
        categoryList[0].isChecked = true
        // A new inner adapter is created on each bind and replaces the previous one on the nested
        // list.
        val adapter = PetCategorysAdapter()
        adapter.setOnItemClickListener { _, _, pos ->
            adapter.updateSelectedPos(pos)
        }
        adapter.submitList(categoryList)
        binding.rvCategoryType.adapter = adapter
        // With no item animator, updates to the nested list are applied without change animations.
        binding.rvCategoryType.itemAnimator = null
        // The decoration is added once per list, so a rebound holder keeps its spacing.
        if (binding.rvCategoryType.itemDecorationCount == 0) binding.rvCategoryType.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Adds 6dp above and below each entry and nothing at the sides, so two
                    // neighbouring entries end up 12dp apart.
                    outRect.set(0, dp2px(6), 0, dp2px(6))
                }
            }
        )
    }
}
