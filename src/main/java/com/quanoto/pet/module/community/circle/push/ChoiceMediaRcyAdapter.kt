/*
 * Shows thumbnails of chosen local media and marks the row at lastSelectedPos. Each row has a
 * delete button that passes its position and item to itemClick. The delete button appears only
 * while the list holds more than one item, so the last remaining item cannot be removed from this
 * row. updateSelectedPos moves the marker and redraws only the old and new rows.
 */
package com.quanoto.pet.module.community.circle.push

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.databinding.ItemPushPostChoiceMediaBinding
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.invisible
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.luck.picture.lib.entity.LocalMedia

class ChoiceMediaRcyAdapter(
    private val itemClick: (position: Int, item: LocalMedia) -> Unit,
) : KLBaseAdapter<LocalMedia, KLVBViewHolder<ItemPushPostChoiceMediaBinding>>() {
    /**
     * Starts at 0, so the first item is marked before updateSelectedPos is ever called.
     */
    var lastSelectedPos = 0

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): KLVBViewHolder<ItemPushPostChoiceMediaBinding> {
        val binding = ItemPushPostChoiceMediaBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return KLVBViewHolder(binding)
    }

    fun updateSelectedPos(lastSelectedPos: Int) {
        // Negative positions and the position already selected are ignored. For example, moving
        // from 0 to 3 redraws rows 0 and 3 only.
        if (lastSelectedPos >= 0 && lastSelectedPos != this.lastSelectedPos) {
            // The old position is saved before being overwritten so that the previously marked row
            // also gets refreshed and loses its marker.
            val oldPos = this.lastSelectedPos
            this.lastSelectedPos = lastSelectedPos
            notifyItemChanged(oldPos)
            notifyItemChanged(this.lastSelectedPos)
        }
    }

    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemPushPostChoiceMediaBinding>,
        position: Int,
        item: LocalMedia?,
    ) {
        item?.apply {
            with(holder.binding) {
                ImageLoadUtil.loadRoundCornerImage(context, realPath, ivMedia)
                if (position == lastSelectedPos) {
                    ivSelected.visible()
                } else {
                    ivSelected.invisible()
                }

                // The size check runs on every bind. When an item is added or removed, rows
                // already on screen keep their old delete-button state until they are bound again.
                if (items.size > 1){
                    ivDelete.visible()
                    // The callback captures the position this row was bound with, and that is the
                    // position the caller receives.
                    ivDelete.clickNoRepeat {
                        itemClick.invoke(position, item)
                    }
                }else{
                    ivDelete.invisible()
                }

            }
        }
    }
}
