/*
 * Renders a parsed Table into a TableLayout incrementally, reusing the rows and cells already
 * present, so render can be called again as the same table grows. Missing row or cell views are
 * inserted at their index, existing ones only get new text, and surplus children are trimmed
 * through removeView. appendCursor reaches into the last cell of the last row. Text colour follows
 * the immersive flag at the moment a cell is created.
 */
package com.quanoto.pet.infra.markdown

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TextView
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme
import com.quanoto.pet.infra.base.ui.compose.theme.toAndroidColor
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.markdown.table.Table
import com.quanoto.pet.infra.markdown.table.TableCell
import com.quanoto.pet.infra.markdown.table.TableRow
import com.quanoto.pet.infra.markdown.view.CursorView
import com.quanoto.pet.infra.markdown.view.MarkdownTextView

class TableColumn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TableLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * Read only inside textView, so cells that already exist keep their colour when this changes.
     */
    private var isImmersive = false

    /**
     * Removes the children of container from index maxCount minus 1 down to minCount; for example,
     * minCount 3 and maxCount 5 removes indices 4 and 3. A null container does nothing, and a
     * failed removal is logged and stops the loop.
     */
    private fun removeView(minCount: Int, maxCount: Int, container: ViewGroup?) {
        if (maxCount > minCount) {
            // Remove from the end so the remaining indices don't shift
            (maxCount - 1 downTo minCount).forEach {
                try {
                    container?.removeViewAt(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
        }
    }

    private fun tableRow(tableRow: TableRow): android.widget.TableRow {
        return android.widget.TableRow(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            orientation = android.widget.TableRow.HORIZONTAL
            if (tableRow.isHeader) {
                setBackgroundResource(R.drawable.bg_radius_4_fill_background)
            } else if (tableRow.isOdd) {
                setBackgroundColor(KLTheme.colors().fillSecondBackgroundColor.toAndroidColor())
            }
        }
    }

    private fun textView(cell: TableCell): TextView {
        return MarkdownTextView(context).apply {
            layoutParams = android.widget.TableRow.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // The LayoutParams gravity places the cell within its row, while setGravity here
                // resolves to the text view and aligns its text; any alignment other than LEFT or
                // RIGHT is centred.
                when (cell.alignment) {
                    TableCell.Alignment.LEFT -> {
                        gravity = Gravity.LEFT
                        setGravity(Gravity.START)
                    }

                    TableCell.Alignment.RIGHT -> {
                        gravity = Gravity.RIGHT
                        setGravity(Gravity.END)
                    }

                    else -> {
                        gravity = Gravity.CENTER
                        setGravity(Gravity.CENTER)
                    }
                }
            }
            text = cell.text
            textSize = 15f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lineHeight = (23).dp2px()
            }
            if (isImmersive) {
                setTextColor(KLTheme.colors().textWhiteColor.toAndroidColor())
            } else {
                setTextColor(KLTheme.colors().textMainColor.toAndroidColor())
            }
            setPadding((10).dp2px(), (6).dp2px(), (14).dp2px(), (6).dp2px())
            // Caps each cell at 150dp so long text wraps instead of widening the column.
            maxWidth = (150).dp2px()
        }
    }

    fun render(table: Table) {
        table.rows.forEachIndexed { rowId, tableRow ->
            val row = getChildAt(rowId).let {
                if (it !is android.widget.TableRow) {
                    tableRow(tableRow).also { row ->
                        addView(row, rowId)
                    }
                } else {
                    it
                }
            }
            if (row is android.widget.TableRow) {
                tableRow.cells.forEachIndexed { colId, tableCell ->
                    val cell = row.getChildAt(colId)
                    // Existing cells only get new text; their alignment and colour stay as they
                    // were when the cell was created.
                    if (cell is TextView) {
                        cell.text = tableCell.text
                    } else {
                        row.addView(textView(tableCell), colId)
                    }
                }
                removeView(tableRow.cells.size, row.childCount, row)
            }
            removeView(table.rows.size, childCount, this)
        }
    }

    fun appendCursor() {
        // Finds the last cell of the last row; nothing happens when the table is empty or that
        // cell is not a CursorView.
        val txt = getChildAt(childCount - 1).let {
            if (it is android.widget.TableRow) {
                it.getChildAt(it.childCount - 1).let { v ->
                    if (v is CursorView) {
                        v
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        }
        txt?.appendCursor()
    }

    fun setImmersive(immersive: Boolean) {
        isImmersive = immersive
    }

}
