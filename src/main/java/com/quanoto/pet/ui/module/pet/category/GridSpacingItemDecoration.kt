/*
 * Computes per-item offsets for a grid RecyclerView so that every column gets the same share of
 * horizontal spacing, and adds vertical spacing between rows. The column comes from the adapter
 * position modulo spanCount, and each column's left and right insets are chosen so that adjacent
 * cells together always add up to one full spacing.
 */
package com.quanoto.pet.ui.module.pet.category

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int, // 列数
    private val spacing: Int, // 间距（像素）
    private val verticalSpacing: Int, // 行间距（像素）
    private val includeEdge: Boolean, // 是否包含边缘间距
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item 位置
        val column = position % spanCount // item 列位置

        if (includeEdge) {
            // With includeEdge, spanCount 3 and spacing 30, columns get left/right of 30/10, 20/20
            // and 10/30, so both outer edges and every inner gap are 30.
            outRect.left = spacing - column * spacing / spanCount // 左边缘
            outRect.right = (column + 1) * spacing / spanCount // 右边缘
            if (position < spanCount) { // 顶部边缘
                outRect.top = spacing
            }
            outRect.bottom = verticalSpacing // item 底部
        } else {
            // Without edges and with the same numbers, columns get 0/20, 10/10 and 20/0: the outer
            // edges are zero and each inner gap is 30.
            outRect.left = column * spacing / spanCount // 左边
            outRect.right = spacing - (column + 1) * spacing / spanCount // 右边
            if (position >= spanCount) {
                outRect.top = verticalSpacing // item 顶部（除了第一行）
            }
        }
    }
}
