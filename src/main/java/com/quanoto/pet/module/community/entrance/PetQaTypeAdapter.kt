/*
 * Shows Q&A module types as cover images and limits the list to four visible items until it is
 * expanded. getItemCount derives the visible count from isExpanded, so each state change flips
 * that flag first and then sends a range notification matching the difference between the two
 * counts. submitList always ends in the collapsed state, and toggleExpandState switches between
 * the two states.
 */
package com.quanoto.pet.module.community.entrance

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanoto.pet.R
import com.quanoto.pet.databinding.ItemPetQaTypeBinding
import com.quanoto.pet.deps.service.model.response.PetQAModule
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.base.ui.adapter.KLVBViewHolder
import com.quanoto.pet.infra.glide.ImageLoadUtil

/**
 * 宠物问答模块类型适配器
 * 用于显示宠物问答模块的类型列表，支持展开/收起功能
 */
class PetQaTypeAdapter : KLBaseAdapter<PetQAModule, KLVBViewHolder<ItemPetQaTypeBinding>>() {

    // 是否展开状态
    var isExpanded = false

    // 折叠状态下的显示数量
    private var itemsPerLine = 4

    // 当前数据列表
    private var currentDataList: MutableList<PetQAModule> = mutableListOf()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): KLVBViewHolder<ItemPetQaTypeBinding> {

        val itemBinding = ItemPetQaTypeBinding.inflate(LayoutInflater.from(context), parent, false)
        return KLVBViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: KLVBViewHolder<ItemPetQaTypeBinding>, position: Int, item: PetQAModule?) {

        item?.let {
            holder.binding.run {
                // Loads the cover URL into the image view and passes the default background
                // drawable along with it. A null item binds nothing.
                ImageLoadUtil.loadImage(context, it.coverUrl, ivQaType, R.drawable.ic_img_bg_default)
            }
        }
    }

    /**
     * 提交数据列表
     * 重写父类方法，提交数据后重置为折叠状态
     *
     * @param items 数据列表
     */
    override fun submitList(items: List<PetQAModule>?) {
        super.submitList(items)
        // Collapsing after every submit means a new list starts with at most four visible items,
        // even if the previous list was expanded.
        switchToCollapsedState()
    }

    /**
     * 获取Item数量
     * 根据展开/折叠状态返回实际显示数量
     *
     * @return Item数量
     */
    override fun getItemCount(items: List<PetQAModule>): Int {

        // Example with four per line: six items show 6 when expanded and 4 when collapsed, while
        // three items show 3 in both states.
        if (isExpanded) return items.size
        return if (items.size > itemsPerLine) {
            itemsPerLine
        } else items.size
    }

    /**
     * 切换展开/收起状态
     */
    fun toggleExpandState() {
        if (isExpanded) {
            switchToCollapsedState()
        } else {
            switchToExpandedState()
        }
    }

    /**
     * 切换到折叠状态
     */
    private fun switchToCollapsedState() {
        isExpanded = false
        // 使用notifyItemRangeRemoved移除折叠掉的item
        notifyItemRangeRemoved(itemsPerLine, items.size - getItemCount(items))
    }

    /**
     * 切换到展开状态
     */
    private fun switchToExpandedState() {
        isExpanded = true
        // 使用notifyItemRangeInserted插入展开的item
        notifyItemRangeInserted(itemsPerLine, items.size - itemsPerLine)
    }
}
