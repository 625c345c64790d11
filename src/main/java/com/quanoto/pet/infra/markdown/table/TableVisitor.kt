/*
 * Turns commonmark table nodes into a Table span while Markwon renders. Each cell's rendered text
 * is cut back out of the output and buffered. When a row's children finish, visitRow wraps that
 * buffer into a TableRow. After the block's children, the Table is appended as a span over one
 * object-replacement character. The handlers share their state in fields, so beforeRender resets
 * it for each render.
 */
package com.quanoto.pet.infra.markdown.table

import io.noties.markwon.MarkwonVisitor
import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.ext.gfm.tables.TableBody
import org.commonmark.ext.gfm.tables.TableHead
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Node

class TableVisitor {

    companion object {
        const val TAG = "TableVisitor"
    }


    /**
     * Replaced at each block start; visitRow creates one if it is absent.
     */
    private var table: Table? = null
    private var pendingTableRow: MutableList<TableCell>? = null
    /**
     * Body rows seen since the last header row, which decides isOdd.
     */
    private var tableRows: Int = 0
    /**
     * Overwritten by each cell, so a row takes its last cell's flag.
     */
    private var rowIsHeader: Boolean = false

    fun beforeRender() {
        table = null
        pendingTableRow = null
        tableRows = 0
        rowIsHeader = false
    }


    fun configure(builder: MarkwonVisitor.Builder) {


        builder
                .on(TableBlock::class.java, object : MarkwonVisitor.NodeVisitor<Node> {
                    override fun visit(visitor: MarkwonVisitor, tableBlock: Node) {
                        visitor.ensureNewLine()
                        visitor.blockStart(tableBlock)
                        table = Table()
                        visitor.visitChildren(tableBlock)
                        tableBlock.next
                        val tablePrev = tableBlock.previous
                        // topSpan is set only when another block precedes the table, unless that
                        // block is fenced code or another table; bottomSpan is always set.
                        val tableBefore = tablePrev != null && tablePrev !is FencedCodeBlock && tablePrev !is TableBlock
                        table?.bottomSpan = true
                        table?.topSpan = tableBefore
                        visitor.builder().append("\uFFFC", table!!)

                    }

                })
                .on(TableHead::class.java, object : MarkwonVisitor.NodeVisitor<Node> {
                    override fun visit(visitor: MarkwonVisitor, node: Node) {
                        visitRow(visitor, node)
                    }
                })
                .on(TableBody::class.java, object : MarkwonVisitor.NodeVisitor<Node> {
                    override fun visit(visitor: MarkwonVisitor, node: Node) {
                        visitor.visitChildren(node)
                        // Resets the count after each body.
                        tableRows = 0
                    }
                })

                .on(org.commonmark.ext.gfm.tables.TableRow::class.java, object : MarkwonVisitor.NodeVisitor<Node> {
                    override fun visit(visitor: MarkwonVisitor, node: Node) {
                        visitRow(visitor, node)
                    }
                })
                .on(org.commonmark.ext.gfm.tables.TableCell::class.java, object : MarkwonVisitor.NodeVisitor<Node> {
                    override fun visit(visitor: MarkwonVisitor, node: Node) {
                        val tableCell = node as org.commonmark.ext.gfm.tables.TableCell
                        // Marks the output length, renders the cell's children, then cuts
                        // everything past the mark, so the text goes into the TableCell and not
                        // into the document; toString drops its spans.
                        val length = visitor.length()
                        visitor.visitChildren(node)
                        val builder = visitor.builder()
                        val result = builder.removeFromEnd(length)
                        if (pendingTableRow == null) {
                            pendingTableRow = mutableListOf<TableCell>()
                        }
                        val localTableCell = TableCell()
                        localTableCell.text = result.toString()
                        pendingTableRow?.add(localTableCell)
                        rowIsHeader = tableCell.isHeader
                    }
                })



    }

    private fun visitRow(visitor: MarkwonVisitor, node: Node) {
        visitor.visitChildren(node)
        // Nothing is added when no cells were buffered.
        val cells: MutableList<TableCell>? = pendingTableRow
        if (cells != null) {
            if (table == null) {
                table = Table()
            }
            val tableRow = TableRow()
            table?.addRow(tableRow)
            tableRow.isHeader = rowIsHeader
            tableRow.cells = cells
            // Example: a header row gets isOdd false and resets the count to 0; body rows then get
            // false (count 1), then true (count 2).
            tableRow.isOdd = tableRows % 2 != 0
            tableRows = if (tableRow.isHeader) 0 else tableRows + 1
            pendingTableRow = null
        }
    }


}
