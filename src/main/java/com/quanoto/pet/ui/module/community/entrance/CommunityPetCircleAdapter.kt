/*
 * Adapts a list of CommunityPetCircle items to RecyclerView rows for the top grid of the entrance
 * screen. BaseQuickAdapter calls onCreateViewHolder once per new row and onBindViewHolder for each
 * position, and the activity supplies the data through submitList.
 */
package com.quanoto.pet.ui.module.community.entrance

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.quanoto.pet.bean.community.CommunityPetCircle
import com.quanoto.pet.databinding.ItemCommunityPetCircleBinding

class CommunityPetCircleAdapter : BaseQuickAdapter<CommunityPetCircle,CommunityPetCircleAdapter.VH>() {

    /**
     * The row is inflated with the parent's layout params but not attached, since RecyclerView
     * attaches it.
     */
    class VH(parent: ViewGroup,val binding: ItemCommunityPetCircleBinding = ItemCommunityPetCircleBinding.inflate(LayoutInflater.from(parent.context),parent,false)) : RecyclerView.ViewHolder(binding.root)



    override fun onBindViewHolder(holder: VH, position: Int, item: CommunityPetCircle?) {
        /**
         * A null item from BaseQuickAdapter stops binding here.
         */
        item?:return
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }
}
