/*
 * Binds preview thumbnails of chosen local media with rounded corners and shows a play icon on
 * videos. Each image's transition name is set to its media path, so shared-element transitions can
 * find the matching view. The adapter does no click handling of its own.
 */
package com.quanoto.pet.module.community.circle.push

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.databinding.ItemPushPostPreviewMediaBinding
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

class PreviewMediaRcyAdapter : KLBaseAdapter<LocalMedia, KLVBViewHolder<ItemPushPostPreviewMediaBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): KLVBViewHolder<ItemPushPostPreviewMediaBinding> {
        val binding = ItemPushPostPreviewMediaBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return KLVBViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: KLVBViewHolder<ItemPushPostPreviewMediaBinding>,
        position: Int,
        item: LocalMedia?,
    ) {
        // With a null item nothing is rebound, and a recycled row keeps its previous content.
        item?.apply {
            with(holder.binding) {
                // The corner radius is passed explicitly here, while ChoiceMediaRcyAdapter relies
                // on the loader's default.
                ImageLoadUtil.loadRoundCornerImage(context, realPath, ivMedia, 20)
                // 共享元素转场动画名称使用媒体路径
                ivMedia.transitionName = realPath
                // 2 表示视频
                if (PictureMimeType.getMimeType(mimeType) == 2) {
                    // The icon is hidden with gone rather than invisible, so rows that are not
                    // videos reserve no space for it.
                    ivPlay.visible()
                } else {
                    ivPlay.gone()
                }
            }
        }
    }

}
