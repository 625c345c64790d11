/*
 * Lays out video thumbnails in a single horizontal row, showing at most five cells, or three fixed
 * placeholder cells while isPlaceholderMode is set. getItemCount decides how many cells exist.
 * onBindViewHolder sizes each cell from that count together with disWidth, disheight, offset and
 * itemPadding, then loads a frame from videoUrl with Glide. Clicks go to the
 * OnBoxItemClickListener given at construction and are flagged as "more" when the fifth cell
 * stands in for a longer list. onViewRecycled clears images and restores default visibility so a
 * reused holder starts blank before its next bind.
 */
package com.quanoto.pet.infra.markdown.medias.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.glide.transformation.BlurTransformation
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.R
import com.quanoto.pet.infra.markdown.data.RichVideo
import com.quanoto.pet.infra.markdown.medias.base.BoxAdapter
import com.quanoto.pet.infra.markdown.medias.base.OnBoxItemClickListener

class VideoBoxAdapter(
    val context: Context,
    private val onItemClickListener: OnBoxItemClickListener<RichVideo>
) : BoxAdapter<RichVideo>(context) {

    override fun initLayoutManager(): RecyclerView.LayoutManager {
        // A span count of 1 with horizontal orientation gives one row that scrolls sideways.
        return GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false)
    }

    /**
     * itemPadding is used as the right margin between cells, and offset widens the cells when
     * there are one or two items; offset is also the width of the third placeholder.
     */
    override val itemPadding: Int
        get() = 12.dp2px()
    override val offset: Int
        get() = (25).dp2px()

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)

    }

    // 单个视频时图片宽高比
    private val innerRadio = 3 / 4f

    // 最大展示数
    private val MAX_SHOW_COUNT = 5

    /**
     * Width-to-height factor for cells when three or more items are shown, applied as w =
     * (disheight * bigRadio).toInt().
     */
    private val bigRadio = 0.74210525F

    /**
     * Every view type inflates the same item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.markdown_video_box_item, parent, false)
        return VideoViewHolder(inflate)
    }

    /**
     * Resets the holder to its placeholder look and drops bitmaps and icon resources, so a reused
     * cell does not flash the previous item's images.
     */
    override fun onViewRecycled(holder: BoxViewHolder) {
        if (holder is VideoViewHolder) {
            KLLog.d("test", "video holder recycle :${holder}")
            holder.apply {
                imagePlaceholder.visibility = View.VISIBLE
                moreView.visibility = View.GONE
                imageBgView.visibility = View.GONE
                imageBgView.setImageBitmap(null)
                imageView.setImageBitmap(null)
                iconView.setImageResource(0)
                authView.setImageResource(0)
            }
        }
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: BoxViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // Placeholder mode always has three cells: two equal halves and a trailing strip that
            // uses the right-edge drawable.
            if (isPlaceholderMode) {
                val params =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                params.setMargins(0, 0, itemPadding, 0)
                // The last cell gets no right margin, so the row ends flush.
                if (position == itemCount - 1) {
                    params.setMargins(0, 0, 0, 0)
                }
                holder.itemView.layoutParams = params

                holder.apply {
                    imagePlaceholder.visibility = View.VISIBLE
                    moreView.visibility = View.GONE
                    imageBgView.visibility = View.GONE
                    imageView.visibility = View.GONE
                    imageBgView.setImageBitmap(null)
                    imageView.setImageBitmap(null)
                    imagePlaceholder.setImageResource(R.drawable.markdown_img_default_bg)
                    when (position) {
                        0, 1 -> {
                            // Splits the width left after two paddings; with disWidth 300 and
                            // itemPadding 30, each of the first two cells is 120 wide.
                            params.width = (disWidth - itemPadding * 2) / 2
                            params.height = disheight
                        }
                        2 -> {
                            // A negative offset is clamped to 0, which hides the trailing strip
                            // instead of giving it a negative width.
                            params.width = if (offset >= 0) offset else 0
                            params.height = disheight
                            imagePlaceholder.setImageResource(R.drawable.markdown_img_default_right_bg)
                        }
                    }
                }
                // Drops any listener left from an earlier data bind.
                holder.itemView.setOnClickListener(null)
            } else {
                // The listener captures the bind-time position; isMore is true only for index 4
                // when dataList has more than five entries, e.g. tapping the fifth of eight.
                holder.itemView.setOnClickListener {
                    onItemClickListener.onItemClick(
                        position, position == (MAX_SHOW_COUNT - 1)
                                && dataList.size > MAX_SHOW_COUNT, dataList
                    )
                }
                holder.itemView.setClickable(true);

                holder.apply {
                    imagePlaceholder.visibility = View.GONE
                    moreView.visibility = View.GONE
                    imageBgView.visibility = View.VISIBLE
                    imageView.visibility = View.VISIBLE

                    val w: Int
                    val params =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                    // With one item the cell spans offset + disWidth. With two items each takes
                    // (disWidth + offset - itemPadding) / 2, e.g. (300 + 20 - 30) / 2 = 145. With
                    // three to five items each is disheight * bigRadio wide.
                    when (itemCount) {
                        1 -> {
                            w = offset + disWidth
                        }
                        2 -> {
                            w = (disWidth + offset - itemPadding) / 2
                            //  第二个不留右边距
                            if (position == 1) {
                                params.setMargins(0, 0, 0, 0)
                            } else {
                                params.setMargins(0, 0, itemPadding, 0)
                            }
                        }
                        else -> {
                            //  最后一个
                            if (position == MAX_SHOW_COUNT - 1) {
                                // Only index MAX_SHOW_COUNT - 1 gets a zero right margin here.
                                // When more items exist than are shown, it also lays the "more"
                                // label and a dark placeholder over the image.
                                w = (disheight * bigRadio).toInt()
                                params.setMargins(0, 0, 0, 0)
                                if (dataList.size > MAX_SHOW_COUNT) {
                                    moreView.visibility = View.VISIBLE
                                    imagePlaceholder.visibility = View.VISIBLE
                                    imagePlaceholder.setImageResource(R.drawable.markdown_background_60_black)
                                }
                            } else {
                                params.setMargins(0, 0, itemPadding, 0)
                                w = (disheight * bigRadio).toInt()
                            }
                        }
                    }
                    params.width = w
                    params.height = disheight

                    // A lone item shows a narrower image of disheight * innerRadio width, e.g. 300
                    // for a height of 400, centered over the full-width background. Otherwise the
                    // image fills the cell.
                    if (itemCount == 1) {
                        imageView.layoutParams.width = (disheight * innerRadio).toInt()
                        imageView.layoutParams.height = disheight
                    } else {
                        imageView.layoutParams.width = w
                        imageView.layoutParams.height = disheight
                    }

                    // Guards the dataList lookup. The cell's layout params are applied only inside
                    // this branch.
                    if (position < itemCount) {
                        val item = dataList[position]
                        holder.itemView.layoutParams = params
                        // A single item loads the same URL twice: a sharp center-cropped image,
                        // plus a blurred, rounded copy sized to the full cell behind it.
                        if (itemCount == 1) {
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            Glide.with(context).asBitmap()
                                .load(item.videoUrl)
                                .override((disheight * innerRadio).toInt(), disheight)
                                .into(imageView)
                            Glide.with(context).asBitmap()
                                .load(item.videoUrl)
                                .override(w, disheight)
                                .transform(
                                    BlurTransformation(context, 25, 20),
                                    CenterCrop(),
                                    RoundedCorners(8.dp2px())
                                ).into(imageBgView)
                        } else {
                            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            Glide.with(context).asBitmap()
                                .load(item.videoUrl)
                                .error(R.drawable.markdown_video_background)
                                .transform(
                                    CenterCrop(),
                                    RoundedCorners(8.dp2px())
                                )
                                .override(w, disheight).into(imageView)
                            // Multi-item cells have no blurred background, so any resource on it
                            // is cleared.
                            imageBgView.setImageResource(0)
                        }

                        // 数据绑定
                        tiemView.text = item.likeNum ?: "0"
                        // likeNum and name fall back to fixed text when null, so a recycled holder
                        // never keeps the previous item's text.
                        nameView.text = item.name ?: ""

                        //  头像相关
                        iconView.setImageResource(0)
                        // The icon is cleared before the optional load, so an item without an icon
                        // never shows a recycled one; loaded icons are cropped to a circle.
                        if (item.icon != null) {
                            Glide.with(context).load(item.icon!!)
                                .transform(CircleCrop()).into(iconView)
                        }
                        // The badge follows the same rule: clear first, then load only when
                        // authIconUrl is present.
                        authView.setImageResource(0)
                        if (item.authIconUrl != null) {
                            Glide.with(context)
                                .load(item.authIconUrl!!)
                                .into(authView)
                        }
                    }
                }
            }
        }
    }

    /**
     * Placeholder mode always reports 3. Otherwise the count is capped at MAX_SHOW_COUNT, so eight
     * items give 5 and an empty list gives 0.
     */
    override fun getItemCount(): Int {
        if (isPlaceholderMode) {
            return 3
        }
        return if (dataList.size > MAX_SHOW_COUNT) MAX_SHOW_COUNT else dataList.size
    }

    // 秒转化为 分:秒 格式
    private fun formatSecondsWithoutHours(seconds: Long): String {
        // Minutes are not split into hours: 125 gives "02:05" and 3725 gives "62:05".
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }


    /**
     * Looks up every child view once per holder so binding and recycling can reuse the references.
     */
    class VideoViewHolder(itemView: View) : BoxViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.image_box)
        var imageBgView: ImageView =
            itemView.findViewById(R.id.markdown_bg_img)
        var imagePlaceholder: ImageView = itemView.findViewById(R.id.image_placeholder)
        var moreView: TextView = itemView.findViewById(R.id.image_box_more)
        var iconView: ImageView = itemView.findViewById(R.id.markdown_siv_icon)
        var nameView: TextView = itemView.findViewById(R.id.markdown_siv_name)
        var authView: ImageView = itemView.findViewById(R.id.markdown_siv_auth_icon)
        var tiemView: TextView = itemView.findViewById(R.id.markdown_siv_time)
    }


}
