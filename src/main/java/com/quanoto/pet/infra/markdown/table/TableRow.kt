/*
 * One table row's cells, plus a header flag and an odd-position flag; any assigned cell list is
 * copied.
 */
package com.quanoto.pet.infra.markdown.table

class TableRow {

    var cells: List<TableCell> = mutableListOf<TableCell>()
        set(cellList) {
            field = cellList.toMutableList()
        }
    var isHeader: Boolean = false
    var isOdd: Boolean = false

    fun cellCount(): Int {
        return cells.size
    }
}
