/*
 * Shows a post's attachments as banner pages: each attachmentsUrl is loaded into the page's image
 * view, the URL becomes the view's transition name, and a debounced tap is passed to the optional
 * listener. bindData stores each bound image view in viewRefs under its position, so callers can
 * get it with getImageViewAtPosition, for example to animate the tapped image.
 * onViewDetachedFromWindow drops that entry again.
 */
package com.quanoto.pet.module.community.circle.detail.image

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemPostDetailImgBinding
import com.quanoto.pet.deps.service.model.response.PostAttachment
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.glide.ImageLoadUtil
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class PostDetailImagesAdapter : BaseBannerAdapter<PostAttachment>() {

    /**
     * Holds only views that were bound and have not been detached since; a lookup for any other
     * position returns null.
     */
    private val viewRefs = mutableMapOf<Int, ImageView>()

    fun getImageViewAtPosition(position: Int): ImageView? {
        return viewRefs[position]
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<PostAttachment> {
        val binding = ItemPostDetailImgBinding.bind(itemView)
        return ViewBindingViewHolder(binding)
    }

    interface ItemClickListener {
        fun itemClickImage(imageView: ImageView, position: Int)
    }

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    var listener: ItemClickListener? = null

    override fun getLayoutId(viewType: Int) = R.layout.item_post_detail_img

    override fun bindData(
        holder: BaseViewHolder<PostAttachment>,
        data: PostAttachment?,
        position: Int,
        pageSize: Int
    ) {
        // Holders of another type, and null data, are skipped, so no view is stored for that
        // position and no click is wired.
        if (holder is ViewBindingViewHolder && data != null) {
            val binding = holder.viewBinding
            viewRefs[position] = binding.ivPostImage  // 使用position作为索引
            Log.d("PostDetailImagesAdapter", "post images:------------- item url>>${data.attachmentsUrl}")
            ImageLoadUtil.loadImage(data.attachmentsUrl, binding.ivPostImage)
            // Using the URL as the transition name lets a shared-element transition pair this view
            // with a target that has the same name.
            binding.ivPostImage.transitionName = data.attachmentsUrl
            binding.ivPostImage.clickNoRepeat {
                listener?.itemClickImage(binding.ivPostImage, position)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<PostAttachment>) {
        super.onViewDetachedFromWindow(holder)
        viewRefs.remove(holder.adapterPosition) // 当视图从窗口分离时，移除引用
    }
}
