/*
 * Shows the chosen media attachments as rounded thumbnails, each with a delete button. A delete
 * tap sends the bound position and item to itemClick. The adapter does not remove the item itself,
 * so the owner must update the list.
 */
package com.quanoto.pet.module.settings.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.databinding.ItemFeedbackAttachmentBinding
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.luck.picture.lib.entity.LocalMedia

class FeedbackAttachmentsAdapter(private val itemClick: (Int, LocalMedia) -> Unit) :
    KLBaseAdapter<LocalMedia, KLVBViewHolder<ItemFeedbackAttachmentBinding>>() {

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemFeedbackAttachmentBinding> =
        KLVBViewHolder(
            ItemFeedbackAttachmentBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )


    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemFeedbackAttachmentBinding>,
        position: Int,
        item: LocalMedia?
    ) {
        // A null item binds nothing, so the row keeps whatever it showed before.
        item?.let {
            // The thumbnail comes from realPath with a corner radius of 20.
            ImageLoadUtil.loadRoundCornerImage(
                context,
                item.realPath,
                holder.binding.ivUploadAttach,
                radius = 20
            )
            // The position is captured at bind time, so the callback gets the index from the last
            // bind.
            holder.binding.ivDelete.clickNoRepeat() {
                itemClick.invoke(position, item)
            }
        }
    }
}
