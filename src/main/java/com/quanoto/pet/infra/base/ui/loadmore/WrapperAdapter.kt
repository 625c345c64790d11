/*
 * Presents another RecyclerView adapter as if it were this one. Item count, ids, view types,
 * holder creation, binding and view lifecycle calls are all delegated to the wrapped adapter with
 * the same positions, so position p here is position p there. Being open, the class lets a
 * subclass override single calls. At construction an observer is put on the wrapped adapter, and
 * it re-raises each of that adapter's change notifications on this adapter with the same ranges.
 */
package com.quanoto.pet.infra.base.ui.loadmore

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * 包装Adapter
 */
open class WrapperAdapter(private val wrapped: Adapter<ViewHolder>) : Adapter<ViewHolder>() {

    init {

        // Registered once for each wrapper and never unregistered, so the wrapped adapter keeps
        // this wrapper reachable for as long as it lives.
        wrapped.registerAdapterDataObserver(object : AdapterDataObserver() {

            // onChanged carries no range, so only a full refresh can be re-raised.
            @SuppressLint("NotifyDataSetChanged")
            override fun onChanged() {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                notifyItemRangeInserted(positionStart, itemCount)
            }

            // The item count is not passed on, because notifyItemMoved reports a single item. A
            // move from 3 to 7 is re-raised as one item going from 3 to 7.
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                notifyItemRangeRemoved(positionStart, itemCount)
            }

            // Keeping the payload lets partial updates reach the three-argument onBindViewHolder
            // below instead of a full rebind.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                notifyItemRangeChanged(positionStart, itemCount, payload)
            }
        })
    }

    /**
     * The count is passed through unchanged, so a subclass that adds rows must also shift
     * positions in the other methods.
     */
    override fun getItemCount(): Int {
        return wrapped.itemCount
    }

    override fun getItemId(position: Int): Long {
        return wrapped.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return wrapped.getItemViewType(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        wrapped.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        wrapped.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return wrapped.onCreateViewHolder(parent, viewType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onFailedToRecycleView(holder: ViewHolder): Boolean {
        return wrapped.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        wrapped.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        wrapped.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        wrapped.onViewRecycled(holder)
    }

    /**
     * Observers attached to this adapter, including the RecyclerView's own, are stored on the
     * wrapped adapter, which then notifies them directly.
     */
    override fun registerAdapterDataObserver(observer: AdapterDataObserver) {
        wrapped.registerAdapterDataObserver(observer)
    }

    /**
     * Sets the flag on the wrapped adapter, which also supplies the ids through getItemId.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        wrapped.setHasStableIds(hasStableIds)
    }

    override fun unregisterAdapterDataObserver(observer: AdapterDataObserver) {
        wrapped.unregisterAdapterDataObserver(observer)
    }
}
