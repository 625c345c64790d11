/*
 * Registers Markwon handlers that turn fenced and indented code blocks into one placeholder
 * character carrying a CodeSpan. Each handler tries Prism4j highlighting on the block's literal
 * text, keeps the plain literal if any exception is thrown, and stores the result on the span.
 * Fenced blocks also record their info string and whether spacing is wanted above and below.
 */
package com.quanoto.pet.infra.markdown.code

import com.quanoto.pet.infra.markdown.GrammarLocatorDef
import io.noties.markwon.MarkwonVisitor
import io.noties.prism4j.Prism4j
import io.noties.markwon.syntax.Prism4jSyntaxHighlight
import io.noties.markwon.syntax.Prism4jThemeDefault
import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.IndentedCodeBlock

class CodeVisitor{
    /**
     * One highlighter, built from the local grammar locator and Prism4j's default theme, is shared
     * by both handlers.
     */
    val highlight = Prism4jSyntaxHighlight.create(Prism4j(GrammarLocatorDef()), Prism4jThemeDefault.create())

    fun beforeRender() {

    }

    fun configure(builder: MarkwonVisitor.Builder) {
        builder.on(
            FencedCodeBlock::class.java
        ) { visitor: MarkwonVisitor, fencedCodeBlock: FencedCodeBlock ->
            val language = fencedCodeBlock.info
            val code = fencedCodeBlock.literal
            var spannedCode:CharSequence = code
            visitor.ensureNewLine()
            visitor.visitChildren(fencedCodeBlock)

            // True whenever another sibling node follows, so the last block in its parent gets no
            // bottom spacing.
            val bottomPremise = fencedCodeBlock.next != null

            // no top spacing right after another code block or a table
            val topPremise = fencedCodeBlock.previous != null &&
                    fencedCodeBlock.previous !is FencedCodeBlock &&
                    fencedCodeBlock.previous !is TableBlock

            try {
                spannedCode = highlight.highlight(
                    language,
                    code
                )
            }catch (e:Exception){
                e.printStackTrace()
            }
            // U+FFFC is the object replacement character, and the span covers just that one
            // character so a renderer can swap it for the code.
            visitor.builder().append("\uFFFC",
                CodeSpan().apply {
                    lang = language
                    bottomSpan = bottomPremise
                    topSpan = topPremise
                    this.spannedCode = spannedCode
                }
            )
            visitor.blockEnd(fencedCodeBlock)
        }

        builder.on(
            IndentedCodeBlock::class.java
        ) { visitor: MarkwonVisitor, indentedCodeBlock: IndentedCodeBlock ->
            val code = indentedCodeBlock.literal
            var spannedCode:CharSequence = code
            visitor.ensureNewLine()
            visitor.visitChildren(indentedCodeBlock)
            // Indented blocks have no info string, so an empty language is passed, and the span
            // keeps its default empty language and false spacing flags.
            try {
                spannedCode = highlight.highlight(
                    "",
                    code
                )
            }catch (e:Exception){
                e.printStackTrace()
            }

            visitor.builder().append("\uFFFC",
                CodeSpan().apply {
                    this.spannedCode = spannedCode
                }
            )
            visitor.blockEnd(indentedCodeBlock)
        }
    }

}
