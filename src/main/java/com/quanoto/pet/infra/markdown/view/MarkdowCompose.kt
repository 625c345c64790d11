/*
 * Lays out a list of already-parsed Spanned blocks from top to bottom. Each block's composable is
 * picked by its runtime type: Table goes to TableMarkdown, CodeSpan to CodeMarkdown, and anything
 * else to TextMarkdown. The whole column is inset 40dp at the start and 2dp at the top.
 */
package com.quanoto.pet.infra.markdown.view

import android.text.Spanned

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quanoto.pet.infra.markdown.code.CodeSpan
import com.quanoto.pet.infra.markdown.table.Table

@Composable
fun MarkdownCompose(
    spans: List<Spanned>,
) {

    // 遍历渲染
    Column(
        modifier = Modifier.padding(
            start = 40.dp,
            top = 2.dp,
            end = 0.dp,
            bottom = 0.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // List order is display order, and an empty list yields an empty column. Type checks run
        // in the order written, so the else branch only gets spans that are neither Table nor
        // CodeSpan.
        spans.forEach { span ->
            when (span) {
                is Table -> {
                    // Tables get zero padding, so unlike code and text blocks they extend to the
                    // column's end edge.
                    TableMarkdown(
                        modifier = Modifier.padding(
                            vertical = 0.dp,
                            horizontal = 0.dp
                        ),
                        table = span
                    )
                }

                is CodeSpan -> {
                    // This 24dp end padding is applied outside CodeMarkdown's own 16dp end margin.
                    // The card therefore ends 40dp before the column's end.
                    CodeMarkdown(
                        modifier = Modifier.padding(
                            end = 24.dp
                        ),
                        codeSpan = span
                    )
                }

                else -> {
                    // Plain text gets the same 24dp end inset as code blocks.
                    TextMarkdown(
                        modifier = Modifier.padding(
                            end = 24.dp,
                        ),
                        sequence = span
                    )
                }
            }
        }
    }
}
