/*
 * Sets the gaps around each list item, choosing the rule by the attached layout manager. Linear
 * lists get a trailing gap, plus a leading one on the first item when includeEdge is set. Grids
 * split the gap by column and row, flexbox lists find the item's flex line, and any other manager
 * gets space on all four sides. With no layout manager, offsets are left untouched.
 */
package com.quanoto.pet.widdget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * 列表 item 间距设置
 */
class SpaceItemDecoration(
    private val space: Int,
    private val includeEdge: Boolean = false // 第一个项是否使用
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(  // 设置 item 偏移
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager ?: return
        val position = parent.getChildAdapterPosition(view)

        when (layoutManager) {
            // 线性时
            is LinearLayoutManager if layoutManager !is GridLayoutManager -> {
                if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                    outRect.bottom = space // 底部添加间距
                    if (position == 0 && includeEdge) {
                        outRect.top = space // 顶部添加间距
                    }
                } else {
                    outRect.right = space // 右侧添加间距
                    if (position == 0 && includeEdge) {
                        outRect.left = space // 左侧添加间距
                    }
                }
            }
            // 网格时
            is GridLayoutManager -> {
                val spanCount = layoutManager.spanCount // 获取列数
                // Example: spanCount 3 and position 7 give column 1 and row 2; span sizes are not
                // consulted, so every item counts as one column.
                val column = position % spanCount // 当前项所在列
                val row = position / spanCount // 当前项所在行

                // 横向间距
                outRect.left = if (column == 0 && !includeEdge) 0 else space / 2
                // Each facing side gets half the gap, so two neighbours add up to about one space:
                // 20 gives 10 + 10, while an odd 21 gives 10 + 10. Without includeEdge, the first
                // column's left and the last column's right are 0.
                outRect.right = if (column == spanCount - 1 && !includeEdge) 0 else space / 2

                // 纵向间距
                outRect.top = if (row == 0 && !includeEdge) 0 else space
                // Every item has a bottom gap, and rows after the first also have a top gap, so
                // rows end up 2 × space apart.
                outRect.bottom = space
            }

            is FlexboxLayoutManager -> {
                handleFlexboxLayout(outRect, position, layoutManager, includeEdge)
            }

            else -> {
                // 默认处理
                outRect.left = space
                outRect.right = space
                outRect.top = space
                outRect.bottom = space
            }
        }
    }

    private fun handleFlexboxLayout(
        outRect: Rect,
        position: Int,
        layoutManager: FlexboxLayoutManager,
        includeEdge: Boolean
    ) {
        // 默认设置
        outRect.left = if (includeEdge) space else 0
        // With includeEdge these all-round values stay unless the position lies in no line;
        // without it, the blocks below overwrite them.
        outRect.right = if (includeEdge) space else 0
        outRect.top = if (includeEdge) space else 0
        outRect.bottom = if (includeEdge) space else 0

        // 单个处理每一行，找到当前item属于哪一行
        try {
            val allFlexLines = layoutManager.flexLinesInternal
            var flexLineIndex = -1
            var positionInLine = -1

            // 先找到当前 Item 属于哪一行
            for (i in allFlexLines.indices) {
                // 获取行
                val flexLine = allFlexLines[i]
                val lineStart = flexLine.firstIndex
                val lineItemCount = flexLine.itemCount

                // A line holds positions firstIndex through firstIndex + itemCount − 1; e.g. a
                // line starting at 4 with 3 items holds 4, 5 and 6, so position 6 gets
                // positionInLine 2.
                if (position >= lineStart && position < lineStart + lineItemCount) {
                    flexLineIndex = i
                    positionInLine = position - lineStart
                    break
                }
            }
            // 未找到对应的 FlexLine，使用默认间距
            if (flexLineIndex == -1) {
                // Reached when no line covers the position, for example when the list of lines is
                // empty.
                outRect.left = space
                outRect.right = space
                outRect.top = space
                outRect.bottom = space
                return
            }

            val flexLine = allFlexLines[flexLineIndex]
            val lineItemCount = flexLine.itemCount

            // 根据 Item 在行中的位置设置间距
            if (!includeEdge) {
                // 不包含边缘
                // 设置水平间距
                outRect.left = if (positionInLine == 0) 0 else space
                // The first item in a line has no left gap and the last has no right gap; inner
                // neighbours each add space, so they sit 2 × space apart.
                outRect.right = if (positionInLine == lineItemCount - 1) 0 else space
            }
            // Only the first flex line loses its top gap; every line keeps a bottom gap.
            if (!includeEdge) {
                // 不包含边缘
                // 设置垂直间距
                outRect.top = if (flexLineIndex == 0) 0 else space
                outRect.bottom = space
            }
        } catch (e: Exception) {
            // 处理异常，使用默认间距
            outRect.left = space
            outRect.right = space
            // Fallback when reading the lines throws: only position 0 loses its top gap, and every
            // other side gets space.
            outRect.top = if (position == 0) 0 else space
            outRect.bottom = space
        }
    }
}
