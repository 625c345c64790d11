/*
 * Reserves space after every list item except the last and paints the divider drawable into that
 * space. getItemOffsets and onDraw apply the same skip rules, so the drawn divider lines up with
 * the gap.
 */
package com.quanoto.pet.infra.base.ui.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线：在相邻两项之间画 divider（orientation 1 为竖直列表画横线，0 为横向列表画竖线），最后一项后不画。
 */
class DividerItemDecoration(private val divider: Drawable, private val orientation: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Items with NO_POSITION (for example while being removed) get no gap. With no adapter,
        // last is -1, so every position is skipped. Example: 5 items gives last 4, so positions
        // 0..3 get a gap and position 4 does not.
        if (position == RecyclerView.NO_POSITION || position >= last) return
        // Any orientation other than 1 is treated as a horizontal list.
        if (orientation == 1) outRect.bottom = divider.intrinsicHeight else outRect.right = divider.intrinsicWidth
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            if (orientation == 1) {
                val top = child.bottom
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            } else {
                val left = child.right
                divider.setBounds(left, parent.paddingTop, left + divider.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
    }
}
