/*
 * Collects one table's rows; the visitor attaches it as a span over a single placeholder
 * character.
 */
package com.quanoto.pet.infra.markdown.table

import android.text.SpannableStringBuilder

class Table : SpannableStringBuilder() {

    val rows = mutableListOf<TableRow>()
    var topSpan = false
    var bottomSpan = false

    fun rowCount(): Int {
        return rows.size
    }

    fun columnCount(): Int {
        // Zero when there are no rows, otherwise the first row's cell count only.
        return if (rows.isEmpty()) 0 else rows[0].cellCount()
    }

    override fun get(i: Int): Char {
        return super.get(i)
    }

    fun addRow(row: TableRow) {
        rows.add(row)
    }
}
