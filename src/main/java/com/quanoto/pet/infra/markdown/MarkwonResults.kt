/*
 * Renders markdown once, then splits the result into a list in document order. Each span whose
 * object is itself a Spanned becomes its own entry, and the text around those spans becomes
 * trimmed SpannableStringBuilder entries.
 */
package com.quanoto.pet.infra.markdown

import android.text.SpannableStringBuilder
import android.text.Spanned
import io.noties.markwon.Markwon

/**
 * 渲染 markdown 并按块切成多段 (Markdown.toMarkdownSpanned 用, 交给 MarkdownView.renderSpanned):
 * 代码块 (CodeSpan)、表格 (Table) 由各自的 Visitor 以占位字符加自身对象作 span 写入,
 * 这里把它们取出成独立的段; 其余文字 (去掉首尾换行) 各成一段 SpannableStringBuilder.
 */
fun Markwon.renderResults(input: String): List<Spanned> {
    val spanned = toMarkdown(input)
    val blocks = spanned.getSpans(0, spanned.length, Spanned::class.java)
        .sortedBy { spanned.getSpanStart(it) }
    val result = mutableListOf<Spanned>()
    var pos = 0
    // Example: "Hi\n" + block + "\nBye" gives "Hi", the block, "Bye". A gap made only of newlines
    // adds nothing.
    blocks.forEach { block ->
        addTextSegment(result, spanned, pos, spanned.getSpanStart(block))
        result.add(block)
        pos = spanned.getSpanEnd(block)
    }
    addTextSegment(result, spanned, pos, spanned.length)
    return result
}

private fun addTextSegment(result: MutableList<Spanned>, spanned: Spanned, from: Int, to: Int) {
    var start = from
    var end = to
    while (start < end && spanned[start] == '\n') start++
    while (end > start && spanned[end - 1] == '\n') end--
    if (start < end) {
        result.add(SpannableStringBuilder(spanned, start, end))
    }
}
