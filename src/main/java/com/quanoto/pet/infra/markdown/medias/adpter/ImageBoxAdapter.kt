/*
 * Horizontal single-row grid of image tiles. The item count is 3 in placeholder mode; otherwise it
 * is the list size capped at five. When there are more than five images, the fifth tile shows the
 * more overlay. Each bind recomputes the tile size, resets the overlays and loads the URL with a
 * centre crop and 8 dp corners.
 */
package com.quanoto.pet.infra.markdown.medias.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.markdown.R
import com.quanoto.pet.infra.markdown.data.RichImageBox
import com.quanoto.pet.infra.markdown.databinding.MarkdownImageBoxItemBinding
import com.quanoto.pet.infra.markdown.medias.base.BoxAdapter
import com.quanoto.pet.infra.markdown.medias.base.OnBoxItemClickListener

/**
 * 图片盒子 (ImageBoxView) 的横向列表: 最多显示 MAX_SHOW_COUNT 张, 超出时最后一张显示"更多"蒙层;
 * 占位模式显示 3 个占位格. 点击回调位置、是否"更多"和整个列表.
 */
class ImageBoxAdapter(
    val context: Context,
    private val onItemClickListener: OnBoxItemClickListener<RichImageBox>
) : BoxAdapter<RichImageBox>(context) {

    private val MAX_SHOW_COUNT = 5

    override fun initLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoxViewHolder {
        return BoxViewHolder(MarkdownImageBoxItemBinding.inflate(LayoutInflater.from(context), parent, false).root)
    }

    override fun onBindViewHolder(holder: BoxViewHolder, position: Int) {
        val binding = MarkdownImageBoxItemBinding.bind(holder.itemView)
        val count = itemCount
        // A single image takes the whole width; otherwise each tile gets half of the width minus
        // one padding. Example: a width of 300 and padding of 10 give tiles of 145.
        val params = ViewGroup.MarginLayoutParams(
            if (count == 1) disWidth + offset else (disWidth + offset - itemPadding) / 2,
            disheight
        )
        // Every tile except the last gets a right margin of itemPadding, so two tiles plus the gap
        // fill the width.
        params.setMargins(0, 0, if (position == count - 1) 0 else itemPadding, 0)
        holder.itemView.layoutParams = params
        // Holders are reused, so overlays from an earlier binding are hidden before either branch
        // runs.
        binding.imageBoxFail.visibility = View.GONE
        binding.imageBoxMore.visibility = View.GONE
        binding.imageBoxMoreBg.visibility = View.GONE
        if (isPlaceholderMode) {
            binding.imageBox.setImageResource(R.drawable.markdown_img_default_bg)
            holder.itemView.setOnClickListener(null)
            return
        }
        // Only index 4 can be the more tile, and only when there are more than five items. For
        // example, seven images show five tiles, and the fifth carries the overlay.
        val isMore = position == MAX_SHOW_COUNT - 1 && dataList.size > MAX_SHOW_COUNT
        if (isMore) {
            binding.imageBoxMore.visibility = View.VISIBLE
            binding.imageBoxMoreBg.visibility = View.VISIBLE
        }
        Glide.with(context).load(dataList[position].url)
            .error(R.drawable.markdown_img_background)
            .transform(CenterCrop(), RoundedCorners(8.dp2px()))
            .into(binding.imageBox)
        holder.itemView.setOnClickListener {
            onItemClickListener.onItemClick(position, isMore, dataList)
        }
    }

    override fun getItemCount(): Int {
        if (isPlaceholderMode) {
            return 3
        }
        return if (dataList.size > MAX_SHOW_COUNT) MAX_SHOW_COUNT else dataList.size
    }
}
