/*
 * Renders markdown strings into styled Android text through one shared Markwon instance with
 * inline parsing, code, table, Glide image and LaTeX plugins. Callers can get the whole rendered
 * text, per-node render results, apply it to a TextView, or cut it into MarkdownSpan segments
 * where code blocks are tagged "code" and the text around them "text".
 */
package com.quanoto.pet.infra.markdown

import android.text.Spanned
import android.widget.TextView
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.markdown.code.CodePlugin
import com.quanoto.pet.infra.markdown.table.TablePlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.spans.CodeBlockSpan
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import kotlin.LazyThreadSafetyMode

class Markdown {

    var markwon: Markwon

    init {
        // Built once per instance; the LaTeX plugin gets a 16dp text size converted to pixels.
        markwon = Markwon.builder(App.context)
            .usePlugin(MarkwonInlineParserPlugin.create())
            .usePlugin(CodePlugin.create())
            .usePlugin(TablePlugin.create())
            .usePlugin(GlideImagesPlugin.create(App.context))
            .usePlugin(JLatexMathPlugin.create(dp2px(16f)))
            .build()
    }


    // Splits the rendered text into segments, marking code blocks as "code" and the rest as plain text.
    private fun spannedSplitCode(spanned: Spanned): List<MarkdownSpan> {
        // Only code block spans are requested, ordered by start, so the text between them
        // becomes plain "text" segments.
        val targets = spanned.getSpans(0, spanned.length, CodeBlockSpan::class.java)
            .sortedBy { spanned.getSpanStart(it) }
        var pos = 0
        val result = mutableListOf<MarkdownSpan>()

        // Example: for 30 characters with one code block at 10..20, this yields text 0..10 and
        // code 10..20, and the tail 20..30 is added after the loop.
        targets.forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)

            val textBeforeSpan = spanned.subSequence(pos, start)
            // A gap is empty when a code block starts right at pos, such as text that opens with
            // code, so no empty segment is added.
            if (textBeforeSpan.isNotEmpty()) {
                result.add(MarkdownSpan(charSequence = textBeforeSpan))
            }

            val targetSpan = spanned.subSequence(start, end)

            when (span) {
                is CodeBlockSpan -> result.add(MarkdownSpan(targetSpan, "code"))
                else -> {
                    result.add(MarkdownSpan(targetSpan))
                }
            }
            pos = end
        }

        // Adds the text after the last code block, or the whole text when there are no code
        // blocks.
        if (pos < spanned.length) {
            val span = spanned.subSequence(pos, spanned.length)
            result.add(MarkdownSpan(span))
        }
        return result
    }


    fun setParsedMarkdown(textView: TextView, markdown: Spanned) {
        markwon.setParsedMarkdown(textView, markdown)
    }

    fun toMarkdown(input: String): Spanned {
        return markwon.toMarkdown(input)
    }

    fun toMarkdownSpanned(input: String): List<Spanned> {
        return markwon.renderResults(input)
    }


    fun toMarkdown(input: String, codeSplit: Boolean = false): List<MarkdownSpan> {
        val result = mutableListOf<MarkdownSpan>()
        // Empty input gives an empty list without rendering.
        if (input.isEmpty()) {
            return result
        }
        val charSequence = markwon.toMarkdown(input)
        if (codeSplit) {
            result.addAll(spannedSplitCode(charSequence))
        } else {
            result.add(MarkdownSpan(charSequence))
        }

        return result
    }


    companion object {

        /**
         * One shared instance, created on first access under a lock.
         */
        val get by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Markdown() }
    }
}
