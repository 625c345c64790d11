/*
 * Binds PetInfo records to rows of an inflated item binding for a pet list. Each row shows the
 * avatar, name, sex icon, type mark, age and a formatted category line. The icons and the age are
 * hidden when the data holds no value the code recognises. A null item leaves the holder as it was
 * last bound.
 */
package com.quanoto.pet.module.conversation.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemConversationPetBinding
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.glide.ImageLoadUtil

class ConversationPetListAdapter : KLBaseAdapter<PetInfo, KLVBViewHolder<ItemConversationPetBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemConversationPetBinding> {
        val inflater = LayoutInflater.from(context)
        val binding = ItemConversationPetBinding.inflate(inflater, parent, false)
        return KLVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemConversationPetBinding>,
        position: Int,
        item: PetInfo?
    ) {
        // Each bind sets or hides every view, so a recycled holder keeps no icons or age from an
        // earlier pet. The drawable passed with the avatar URL is the dog head when petType is 1
        // and the cat head for any other type.
        item?.let { d ->
            val v = holder.binding

            // Avatar
            ImageLoadUtil.loadImage(
                context,
                d.petProfileUrl,
                v.ivPetAvatar,
                if (d.petType == 1) R.drawable.ic_data_dog_head else R.drawable.ic_data_cat_head
            )
            v.tvPetName.text = d.petName

            // A petSex of 2 maps to the female icon and 1 to the male icon; any other value, such
            // as 0, hides the icon.
            if (d.petSex == 2 || d.petSex == 1) {
                val resId = if (d.petSex == 2) R.drawable.ic_female else R.drawable.ic_male
                v.ivPetSex.setImageResource(resId)
                v.ivPetSex.visible()
            } else {
                v.ivPetSex.gone()
            }

            when(d.petType) {
                1 -> {
                    v.ivPetType.setImageResource(R.drawable.ic_pet_mark_dog)
                    v.ivPetType.visible()
                }
                2 -> {
                    v.ivPetType.setImageResource(R.drawable.ic_pet_mark_cat)
                    v.ivPetType.visible()
                }
                else -> {
                    v.ivPetType.gone()
                }
            }

            // The age shows only when it is non-null and non-empty; both a null and an empty
            // string hide it.
            d.petAge?.let {
                if (it.isNotEmpty()) {
                    v.tvPetAge.text = d.petAge
                    v.tvPetAge.visible()
                } else {
                    v.tvPetAge.gone()
                }
            } ?: run {
                v.tvPetAge.gone()
            }

            // Category
            v.tvCategory.text = context.getString(R.string.pet_chat_list_category, d.categoryName)
        }
    }
}
