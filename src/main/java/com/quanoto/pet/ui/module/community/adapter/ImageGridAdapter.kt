/*
 * Shows a grid of local media thumbnails and lets the user pick either several images or one
 * video, numbering each pick by the order it was chosen. A tap on the cell, its select icon or its
 * number badge all go to toggleSelection. That method checks the mixing and count rules and sets
 * isSelected and selectOrder directly on the caller's MediaItem objects. It then rebinds every
 * cell and reports the sorted selection to the listener. Items whose path appears in the list
 * given to setAlreadySelectedItems are drawn locked with a check mark and ignore taps. Both
 * setters only store a value, which takes effect at the next bind or toggle.
 */
package com.quanoto.pet.ui.module.community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quanoto.pet.R
import com.quanoto.pet.ui.module.community.model.MediaItem

class ImageGridAdapter(
    private val context: Context,
    private val mediaItems: MutableList<MediaItem>,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<ImageGridAdapter.ViewHolder>() {

    companion object {
        private const val DEFAULT_MAX_SELECT_COUNT = 9
    }

    // 最大可选择数量
    private var maxSelectCount = DEFAULT_MAX_SELECT_COUNT

    // 已选中的项，不可取消选择
    private var alreadySelectedItems: List<MediaItem>? = null

    fun setMaxSelectCount(maxSelectCount: Int) {
        this.maxSelectCount = maxSelectCount
    }

    fun setAlreadySelectedItems(alreadySelectedItems: List<MediaItem>) {
        this.alreadySelectedItems = alreadySelectedItems
    }

    interface OnItemClickListener {
        fun onItemClick(item: MediaItem, position: Int)
        fun onLongPress(item: MediaItem, position: Int)
        fun onSelectionChanged(selectedItems: List<MediaItem>)
    }

    private fun getSelectedCount(): Int = mediaItems.count { it.isSelected }
    
    // 检查项目是否在已选中列表中
    private fun isItemAlreadySelected(item: MediaItem): Boolean {
        // 检查当前项目是否在已选中列表中
        alreadySelectedItems?.forEach { selectedItem ->
            if (selectedItem.path == item.path) {
                // Matching is by path, not by object identity, so a different MediaItem instance
                // with the same path also counts as locked; while no list has been set, nothing is
                // locked.
                return true
            }
        }
        return false
    }

    /**
     * Locked items return silently, with no toast and no listener callback.
     */
    private fun toggleSelection(mediaItem: MediaItem, position: Int) {
        // 如果项目在已选中列表中，直接返回，不允许操作
        if (isItemAlreadySelected(mediaItem)) {
            return // 已选中的项目不可取消
        }
        
        if (mediaItem.isSelected) {
            // 取消选择（仅允许取消新添加的项目）
            mediaItem.isSelected = false
            mediaItem.selectOrder = 0
            // 重新计算所有选中项的顺序
            val selected = ArrayList(getSelectedItems())
            if (selected.size > 1) {
                selected.sortBy { it.selectOrder }
            }
            var index = 1
            selected.forEach { item ->
                item.selectOrder = index
                index++
            }
            // A full refresh is needed because renumbering can change the badges of other cells,
            // not only the tapped one.
            notifyDataSetChanged()
            onItemClickListener.onSelectionChanged(getSelectedItems())
        } else {
            // 计算当前选择状态
            val currentSelectedItems = getSelectedItems()
            val hasVideoSelected = currentSelectedItems.any { it.isVideo }
            val hasImageSelected = currentSelectedItems.any { !it.isVideo }
            
            // The locked items are counted separately from currentSelectedCount, which only counts
            // items in this adapter's list whose isSelected is set.
            val alreadySelectedItemsCount = alreadySelectedItems?.size ?: 0
            val currentSelectedCount = currentSelectedItems.size
            
            // 视频内容验证：不能同时选择图片和视频
            if (mediaItem.isVideo) {
                // A video is refused if any image is already picked, and a second video is refused
                // too, so at most one video can be selected.
                if (hasImageSelected) {
                    Toast.makeText(context, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show()
                    return
                }
                if (hasVideoSelected) {
                    Toast.makeText(context, "只能选择一条视频", Toast.LENGTH_SHORT).show()
                    return
                }
            } else {
                // 图片内容验证
                if (hasVideoSelected) {
                    Toast.makeText(context, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show()
                    return
                }
                
                // 图片数量验证
                if (currentSelectedCount >= maxSelectCount) {
                    Toast.makeText(context, "最多只能选择${maxSelectCount}张图片", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            
            // 添加选择
            mediaItem.isSelected = true
            // 计算正确的选择顺序：已选中数量 + 当前选择索引 + 1
            mediaItem.selectOrder = alreadySelectedItemsCount + currentSelectedCount + 1
            notifyDataSetChanged()
            onItemClickListener.onSelectionChanged(getSelectedItems())
        }
    }
    
    /**
     * Three visual states are possible, checked in this order: locked first, then selected, then
     * unselected. Each branch sets visibility on the badge, the select icon and the mask, because
     * recycled holders keep whatever state the previous item left.
     */
    private fun updateSelectState(holder: ViewHolder, mediaItem: MediaItem, isAlreadySelected: Boolean) {
        if (isAlreadySelected) {
            // 已选中的项目：显示锁定效果
            holder.ivSelect.visibility = View.GONE
            holder.tvSelectNumber.visibility = View.VISIBLE
            
            // 显示锁定图标或特殊标记
            holder.tvSelectNumber.text = "✓"
            holder.tvSelectNumber.setBackgroundResource(R.drawable.bg_selected_disabled)
            
            // 应用锁定效果
            holder.viewMask.visibility = View.VISIBLE
            // Locked items get a heavier mask (0.7) than normal picks (0.3), so the two states
            // look different.
            holder.viewMask.alpha = 0.7f
        } else if (mediaItem.isSelected) {
            // 普通选中项目
            holder.ivSelect.visibility = View.GONE
            holder.tvSelectNumber.visibility = View.VISIBLE
            holder.tvSelectNumber.text = mediaItem.selectOrder.toString()
            holder.tvSelectNumber.setBackgroundResource(R.drawable.bg_select_number)
            
            // 应用普通选中效果
            holder.viewMask.visibility = View.VISIBLE
            holder.viewMask.alpha = 0.3f
        } else {
            // 未选中项目
            holder.ivSelect.visibility = View.VISIBLE
            // The badge text and background are not reset here, but the badge is hidden, so stale
            // values from a recycled holder stay invisible.
            holder.tvSelectNumber.visibility = View.GONE
            holder.viewMask.visibility = View.GONE
        }
        
        // 强制重绘
        holder.tvSelectNumber.invalidate()
        holder.viewMask.invalidate()
    }

    /**
     * Each view is looked up once, when the holder is created, and then reused on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView = itemView.findViewById(R.id.iv_image)
        val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)
        val ivSelect: android.widget.ImageView = itemView.findViewById(R.id.iv_select)
        val tvSelectNumber: TextView = itemView.findViewById(R.id.tv_select_number)
        val viewMask: View = itemView.findViewById(R.id.view_mask)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_image_grid, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mediaItem = mediaItems[position]

        // 加载图片
        Glide.with(context)
            .load(mediaItem.path)
            .centerCrop()
            .placeholder(R.drawable.bg_image_placeholder)
            .error(R.drawable.bg_image_placeholder)
            .into(holder.ivImage)

        // 设置时长显示（视频）
        if (mediaItem.isVideo && mediaItem.duration > 0) {
            holder.tvDuration.visibility = View.VISIBLE
            holder.tvDuration.text = mediaItem.formattedDuration
        } else {
            holder.tvDuration.visibility = View.GONE
        }

        // 设置选择状态 - 检查是否在已选中列表中
        val isAlreadySelected = isItemAlreadySelected(mediaItem)
        updateSelectState(holder, mediaItem, isAlreadySelected)

        // 点击事件
        holder.itemView.setOnClickListener {
            toggleSelection(mediaItem, position)
        }
        
        // 选择框点击事件
        holder.ivSelect.setOnClickListener {
            toggleSelection(mediaItem, position)
        }
        
        // 选择数字点击事件
        holder.tvSelectNumber.setOnClickListener {
            toggleSelection(mediaItem, position)
        }

        holder.itemView.setOnLongClickListener {
            onItemClickListener.onLongPress(mediaItem, position)
            // Returning true consumes the long press, so the click listener does not also toggle
            // the selection.
            true
        }
        
        // 强制重绘
        holder.itemView.invalidate()
    }

    override fun getItemCount(): Int = mediaItems.size

    /**
     * Returns a new list of selected items in selection order; this is the order the listener
     * receives in onSelectionChanged.
     */
    fun getSelectedItems(): List<MediaItem> =
        mediaItems.filter { it.isSelected }.sortedBy { it.selectOrder }
}
