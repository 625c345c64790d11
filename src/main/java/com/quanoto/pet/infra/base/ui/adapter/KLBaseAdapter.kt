package com.quanoto.pet.infra.base.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 列表适配器基类（BaseQuickAdapter 4）：子类实现 onCreateViewHolder(context, parent, viewType)
 * 和 onBindViewHolder(holder, position, item)。
 */
abstract class KLBaseAdapter<T : Any, VH : RecyclerView.ViewHolder>(items: List<T> = emptyList()) :
    BaseQuickAdapter<T, VH>(items) {
    /**
     * Goes through submitList like any other update, so the list is replaced rather than mutated.
     */
    fun clear() = submitList(emptyList())
}
