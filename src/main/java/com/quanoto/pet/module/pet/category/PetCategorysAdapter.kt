/*
 * Shows pet categories as tiles and keeps a single selection by flipping each PetCategory's
 * isChecked flag and redrawing only the rows that change. updateSelectedPos unchecks the row at
 * lastSelectedPosition, checks the new row and stores its index. onBindViewHolder draws the
 * checked or unchecked style from the flag and also stores the position of any checked row it
 * binds. The selection state therefore lives on the item objects, and lastSelectedPosition is the
 * index the fragment reads when the user moves on.
 */
package com.quanoto.pet.module.pet.category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemPetCategoryBinding
import com.quanoto.pet.deps.service.model.response.PetCategory
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.glide.ImageLoadUtil

/**
 *  宠物品种
 */
class PetCategorysAdapter :
    KLBaseAdapter<PetCategory, KLVBViewHolder<ItemPetCategoryBinding>>() {
    /**
     * 上次选择的位置
     */
    var lastSelectedPosition = -1

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemPetCategoryBinding> {
        return KLVBViewHolder(
            ItemPetCategoryBinding.inflate(LayoutInflater.from(context), parent, false),
        )
    }

    /**
     * 更新选择的选项
     *
     * @param position 选择位置
     */
    fun updateSelectedPos(position: Int) {
        //相同不操作
        if (lastSelectedPosition == position) return

        //取消上次选择
        getItem(lastSelectedPosition)?.let {
            // The flag is changed on the shared item object, so the next bind of this row draws it
            // unchecked.
            it.isChecked = false
            // Only this row is rebound, not the whole list.
            notifyItemChanged(lastSelectedPosition)
        }
        //更新选择状态
        getItem(position)?.let {
            it.isChecked = true
            notifyItemChanged(position)
            // The index is stored only when the new position has an item, so a position for which
            // getItem gives null leaves the old index in place.
            lastSelectedPosition = position
        }
    }

    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemPetCategoryBinding>,
        position: Int,
        item: PetCategory?
    ) {
        // A null item leaves the row's views as they were.
        item ?: return
        with(holder.binding) {
            //加载图标
            val placeHolderRes =
                if (item.petType == 1) R.drawable.ic_data_dog_head else R.drawable.ic_data_cat_head
            // petType 1 gets the dog head as the placeholder, and any other value gets the cat
            // head.
            ImageLoadUtil.loadImage(context, item.categoryProfile, rivCategory, placeHolderRes)
            //品种名
            tvCategory.text = item.categoryName

            //更新选择状态
            if (item.isChecked) {
                //选择状态
                llCategory.setPadding(1.dp2px(), 1.dp2px(), 1.dp2px(), 0)
                llCategory.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_radius10_a254ff
                )
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.white))
                // A row that was checked without a tap, such as a pre-checked first row, gets its
                // index recorded here, so a later updateSelectedPos unchecks it.
                lastSelectedPosition = position
            } else {
                //未选状态
                llCategory.setPadding(0, 0, 0, 0)
                // The padding is reset to 0 because a recycled view may still carry the 1dp
                // padding of the checked style.
                llCategory.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_radius10_eadfff
                )
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.color_816D9E))
            }
        }
    }
}
