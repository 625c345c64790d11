/*
 * Binds community posts into item views built from ItemCommunityEntrancePostBinding.
 * onCreateViewHolder inflates one binding per holder without attaching it to the parent.
 * onBindViewHolder then fills in the cover image, title and play icon, and gives the first and
 * last items a wider outer margin.
 */
package com.quanoto.pet.module.community.entrance

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemCommunityEntrancePostBinding
import com.quanoto.pet.deps.service.model.response.PetCirclePost
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.glide.ImageLoadUtil

class CommunityEntrancePostListAdapter : KLBaseAdapter<PetCirclePost, KLVBViewHolder<ItemCommunityEntrancePostBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemCommunityEntrancePostBinding> {
        val binding = ItemCommunityEntrancePostBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemCommunityEntrancePostBinding>,
        position: Int,
        item: PetCirclePost?
    ) {
        // A null item returns before any view is touched, so the holder keeps whatever it showed
        // from its previous binding.
        item ?: return
        holder.binding.apply {
            // Position 0 gets 12dp start and 5dp end. With a single item, position 0 also equals
            // itemCount - 1, but only the first matching branch runs, so that item gets the
            // first-item margins.
            when (position) {
                0 -> {
                    if (root.layoutParams is MarginLayoutParams) {
                        val layoutMarginParams = root.layoutParams as MarginLayoutParams
                        layoutMarginParams.marginStart = 12.dp2px()
                        layoutMarginParams.marginEnd = 5.dp2px()
                    }
                }
                // The last item mirrors the first, with 5dp start and 12dp end, so the wider gap
                // sits on its outer side.
                itemCount - 1 -> {
                    if (root.layoutParams is MarginLayoutParams) {
                        val layoutMarginParams = root.layoutParams as MarginLayoutParams
                        layoutMarginParams.marginStart = 5.dp2px()
                        layoutMarginParams.marginEnd = 12.dp2px()
                    }
                }
            }

            ImageLoadUtil.loadImage(context, item.coverUrl, ivPostCover, R.drawable.ic_img_bg_default)
            tvTitle.text = item.title
            // Only type 2 shows the play icon; any other type uses GONE, so the icon takes no
            // layout space.
            ivPlay.visibility = if (item.type == 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
