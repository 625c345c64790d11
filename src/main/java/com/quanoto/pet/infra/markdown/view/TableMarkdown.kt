/*
 * Shows a Table inside Compose by wrapping a TableView in AndroidView. The outer composable adds a
 * left inset, horizontal scrolling and a trailing spacer so the last column does not sit flush
 * with the edge. The inner composable remembers its factory and update lambdas per table, so the
 * view is rendered from the current table.
 */
package com.quanoto.pet.infra.markdown.view

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.quanoto.pet.infra.markdown.TableView
import com.quanoto.pet.infra.markdown.table.Table

/**
 * 基于Compose的markdown表格渲染组件
 */
@Composable
fun TableMarkdown(modifier: Modifier = Modifier, table: Table){
    // Scroll position starts at 0 and is kept across recompositions.
    val state = rememberScrollState(0)
    Row(
        modifier = modifier
            .padding(start = 56.dp)
            .horizontalScroll(state),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ){
        TableMarkdownInner(table = table)
        Spacer(Modifier.width(24.dp))
    }
}

@Composable
fun TableMarkdownInner(modifier: Modifier = Modifier, table: Table){
    // Keyed on table: a different table yields new lambdas, so AndroidView runs update again and
    // the existing TableView renders the new data.
    val factory: (Context) -> TableView = remember(table){
        { context -> createTableView(table, context)}
    }
    val update: (TableView) -> Unit =remember(table) {
        { view -> bindTableView(table,view) }
    }
    AndroidView(
        factory = factory,
        modifier = modifier.padding(vertical = 12.dp),
        update = update
    )

}

fun createTableView(table: Table,context:Context):TableView{
    val tableView = TableView(context)
    tableView.render(table)
    return tableView
}

fun bindTableView(table: Table,tableView: TableView){
    tableView.render(table)
}
