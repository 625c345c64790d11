/*
 * Shows a post's attachments as swipeable pages, one per attachment. Images are fitted inside the
 * page, while videos are center-cropped with a play icon on top. Tapping a page passes its
 * Attachment to onItemClick, which by default does nothing. mediaList is filled once in init, so
 * any later change to the attachments the caller passed in is not shown.
 */
package com.quanoto.pet.ui.module.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.R
import com.quanoto.pet.ui.module.community.model.Attachment

class MediaPagerAdapter(
    private val attachments: List<Attachment>,
    private val coverUrl: String?,
    private val onItemClick: (Attachment) -> Unit = {}
) : RecyclerView.Adapter<MediaPagerAdapter.MediaViewHolder>() {

    // 媒体列表中的一项
    data class MediaItem(
        val url: String,
        val type: String, // image/video
        val isCover: Boolean,
        val attachment: Attachment?
    )

    private val mediaList = mutableListOf<MediaItem>()

    // An attachment type of "2" is mapped to video; every other value is treated as an image.
    init {
        // 添加附件
        if (attachments.isNotEmpty()) {
            attachments.forEach { attachment ->
                mediaList.add(MediaItem(
                    url = attachment.url,
                    type = if (attachment.type == "2") "video" else "image",
                    isCover = false,
                    attachment = attachment
                ))
            }
        }
    }

    override fun getItemCount(): Int = mediaList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_media_pager, parent, false)
        return MediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val mediaItem = mediaList[position]
        // The match ignores case, and any type other than "video" falls into the image branch.
        when (mediaItem.type.lowercase()) {
            "video" -> {
                // The same url is handed to Glide for both kinds of media; only the scale type and
                // the play icon differ, and both are set again on every bind for recycled holders.
                holder.ivMedia.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
                // 加载视频封面
                com.bumptech.glide.Glide.with(holder.itemView.context)
                    .load(mediaItem.url)
                    .into(holder.ivMedia)
                holder.ivPlayIcon.visibility = android.view.View.VISIBLE
            }
            else -> {
                holder.ivMedia.scaleType = android.widget.ImageView.ScaleType.FIT_CENTER
                com.bumptech.glide.Glide.with(holder.itemView.context)
                    .load(mediaItem.url)
                    .into(holder.ivMedia)
                holder.ivPlayIcon.visibility = android.view.View.GONE
            }
        }
        holder.itemView.setOnClickListener {
            // 传递对应的 Attachment 对象
            if (!mediaItem.isCover && mediaItem.attachment != null) {
                onItemClick(mediaItem.attachment)
            }
        }
    }

    class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivMedia: ImageView = itemView.findViewById(R.id.iv_media)
        val ivPlayIcon: ImageView = itemView.findViewById(R.id.iv_play_icon)
    }
}
