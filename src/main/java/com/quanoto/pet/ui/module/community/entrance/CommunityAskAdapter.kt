/*
 * Adapts a list of CommunityAsk items to RecyclerView rows. BaseQuickAdapter calls
 * onCreateViewHolder to build one VH per visible row and onBindViewHolder for each position, and
 * CommunityEntranceActivity fills it through submitList.
 */
package com.quanoto.pet.ui.module.community.entrance

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.quanoto.pet.bean.community.CommunityAsk
import com.quanoto.pet.databinding.ItemCommunityPetAskBinding

class CommunityAskAdapter : BaseQuickAdapter<CommunityAsk,CommunityAskAdapter.VH>() {

    /**
     * The binding is inflated against the parent with attach set to false because RecyclerView
     * adds the row itself; its root becomes the holder's itemView.
     */
    class VH(parent: ViewGroup,val binding: ItemCommunityPetAskBinding = ItemCommunityPetAskBinding.inflate(LayoutInflater.from(parent.context),parent,false)): RecyclerView.ViewHolder(binding.root)



    override fun onBindViewHolder(holder: VH, position: Int, item: CommunityAsk?) {
        /**
         * BaseQuickAdapter passes a nullable item, so a null one ends binding here.
         */
        item ?: return

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }
}
