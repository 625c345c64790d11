/*
 * Banner view holder exposing the item binding to PetTrainingBannerAdapter.
 */
package com.quanoto.pet.module.community.training

import com.quanoto.pet.databinding.ItemPetTrainingBannerBinding
import com.quanoto.pet.deps.service.model.response.Advertise
import com.zhpan.bannerview.BaseViewHolder

/**
 * The binding's root becomes the holder's item view.
 */
class ViewBindingViewHolder(var viewBinding: ItemPetTrainingBannerBinding) :
    BaseViewHolder<Advertise>(viewBinding.root)
