/*
 * Feeds advertisement images into a banner view. The library inflates the layout named by
 * getLayoutId, createViewHolder wraps it in a view-binding holder, and bindData loads each ad's
 * url into that holder's image view.
 */
package com.quanoto.pet.module.community.training

import android.view.View
import android.view.ViewGroup
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemPetTrainingBannerBinding
import com.quanoto.pet.deps.service.model.response.Advertise
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 宠物训练 banner 适配器
 */
class PetTrainingBannerAdapter : BaseBannerAdapter<Advertise>() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<Advertise> {
        // itemView is already inflated from item_pet_training_banner, so it is bound here rather
        // than inflated again.
        val binding = ItemPetTrainingBannerBinding.bind(itemView)
        return ViewBindingViewHolder(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_pet_training_banner
    }

    override fun bindData(
        holder: BaseViewHolder<Advertise>,
        data: Advertise?,
        position: Int,
        pageSize: Int
    ) {
        // Only holders of this binding type get an image, and a null ad skips loading entirely.
        if (holder is ViewBindingViewHolder) {
            data?.let { ImageLoadUtil.loadImage(it.url, holder.viewBinding.ivBanner) }
        }
    }
}
