/*
 * Binds training video entries into list rows. Each row shows a cover image with a default
 * placeholder, the formatted duration, title, source username and creation time, plus a view-count
 * badge shown only when there are views.
 */
package com.quanoto.pet.module.community.training

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.R
import com.quanoto.pet.common.kts.formatWithUnit
import com.quanoto.pet.databinding.ItemPetTrainingVideoBinding
import com.quanoto.pet.deps.service.model.response.TrainData
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.infra.glide.ImageLoadUtil

/**
 * 视频列表adapter
 */
class PetTrainingVideoListAdapter : KLBaseAdapter<TrainData, KLVBViewHolder<ItemPetTrainingVideoBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): KLVBViewHolder<ItemPetTrainingVideoBinding> {
        val binding = ItemPetTrainingVideoBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemPetTrainingVideoBinding>,
        position: Int,
        item: TrainData?
    ) {
        // A null item returns early, leaving the row's views exactly as the previous bind left
        // them.
        item ?: return
        val binding = holder.binding

        // 封面图
        ImageLoadUtil.loadImage(context, item.imageUrl, binding.ivCover, R.drawable.ic_img_bg_default)

        // 视频时长
        binding.tvVideoTime.text = TimeUtils.seconds2TimeString(item.duration)

        // 标题
        binding.tvTitle.text = item.title

        // 播放量
        if (item.viewNum > 0) {
            binding.tvViewCount.text = item.viewNum.formatWithUnit()
            binding.llViewCount.visible()
        } else {
            binding.llViewCount.gone()
        }

        // 来源
        binding.tvSource.text = item.username

        // 更新时间
        binding.tvPushTime.text = item.createTime
    }
}
