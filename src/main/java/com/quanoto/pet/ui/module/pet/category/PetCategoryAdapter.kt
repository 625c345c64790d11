/*
 * Binds each category to a square image cell with a name label, using BaseQuickAdapter to supply
 * the item and the context. The image side is one third of the screen width after 75dp is reserved
 * for spacing. The image is loaded with Glide, and a 1dp border marks the checked item.
 */
package com.quanoto.pet.ui.module.pet.category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.quanoto.pet.R
import com.quanoto.pet.databinding.PetItemBinding

class PetCategoryAdapter : BaseQuickAdapter<PetCategoryAction, PetCategoryAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: PetCategoryAction?) {
        item ?: return
        val binding = holder.binding
        val petCategory = item.petCategory
        val metrics = context.resources.displayMetrics
        // On a 1080px-wide screen at density 3, 75dp is 225px, so each side is (1080 - 225) / 3 =
        // 285px.
        val width = (metrics.widthPixels - ConvertUtils.dp2px(75F)) / 3

        val layoutParams: ViewGroup.LayoutParams = binding.petImage.layoutParams
        layoutParams.width = width
        layoutParams.height = width
        binding.petImage.layoutParams = layoutParams

        // The default dog-head drawable shows until the category image finishes loading.
        Glide.with(context)
            .load(petCategory.categoryProfile)
            .placeholder(R.drawable.icon_data_dog_head_default)
            .into(binding.petImage)
        // The border is set on every bind because recycled holders may still carry the previous
        // item's width.
        if (item.isChecked) {
            binding.petImage.setBorderWidth(ConvertUtils.dp2px(1F))
        } else {
            binding.petImage.setBorderWidth(0)
        }
        binding.petName.text = petCategory.categoryName
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    class VH(parent: ViewGroup, val binding: PetItemBinding = PetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root)
}
