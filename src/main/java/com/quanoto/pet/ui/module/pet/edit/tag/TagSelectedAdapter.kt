/*
 * Binds already-chosen tags into a RecyclerView list. BaseQuickAdapter asks onCreateViewHolder for
 * a VH for each row, then calls onBindViewHolder to put each TagAdapterHolder's tag name into the
 * row's text view.
 */
package com.quanoto.pet.ui.module.pet.edit.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.quanoto.pet.databinding.ItemPetTagSelectedBinding

class TagSelectedAdapter : BaseQuickAdapter<TagAdapterHolder, TagSelectedAdapter.VH> () {
    class VH(parent: ViewGroup, val binding: ItemPetTagSelectedBinding = ItemPetTagSelectedBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: VH, position: Int, item: TagAdapterHolder?) {
        /**
         * A null item is skipped, so a recycled row keeps the text it showed before.
         */
        item?.let {
            holder.binding.tvContent.text = it.tag.tagName
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }
}
