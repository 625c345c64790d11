/*
 * Builds a table from a parsed Table, discarding all existing views on every render and creating
 * one TableRow per table row with one text cell per table cell. Cell styling matches
 * TableColumn's: alignment, 15sp text, padding and a 150dp width cap, with the text colour chosen
 * from the immersive flag when each cell is created.
 */
package com.quanoto.pet.infra.markdown

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TableLayout
import android.widget.TextView
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme
import com.quanoto.pet.infra.base.ui.compose.theme.toAndroidColor
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.markdown.table.Table
import com.quanoto.pet.infra.markdown.table.TableCell
import com.quanoto.pet.infra.markdown.table.TableRow
import com.quanoto.pet.infra.markdown.view.MarkdownTextView

class TableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TableLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * Only consulted when cells are built, so it must be set before render to take effect.
     */
    private var isImmersive = false

    private fun tableRow(tableRow: TableRow): android.widget.TableRow {
        return android.widget.TableRow(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            orientation = android.widget.TableRow.HORIZONTAL
            // Header rows get a rounded drawable, odd rows a secondary fill colour, and other rows
            // the default background.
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
                // Layout gravity positions the cell in the row and setGravity, which resolves to
                // the text view, aligns the text; unknown or unset alignment falls back to centre.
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
            // TextView.setLineHeight needs API 28, so earlier versions keep the default line
            // spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lineHeight = (23).dp2px()
            }
            if (isImmersive) {
                setTextColor(KLTheme.colors().textWhiteColor.toAndroidColor())
            } else {
                setTextColor(KLTheme.colors().textMainColor.toAndroidColor())
            }
            setPadding((10).dp2px(), (6).dp2px(), (14).dp2px(), (6).dp2px())
            maxWidth = (150).dp2px()
        }
    }

    fun render(table: Table) {
        // Clearing first means each call fully rebuilds the table rather than patching it.
        removeAllViews()
        table.rows.forEachIndexed { rowId, tableRow ->
            val row = tableRow(tableRow)
            tableRow.cells.forEach { tableCell ->
                row.addView(textView(tableCell))
            }
            setColumnStretchable(rowId, true)
            addView(row)
        }
    }

    fun setImmersive(immersive: Boolean) {
        isImmersive = immersive
    }

}
