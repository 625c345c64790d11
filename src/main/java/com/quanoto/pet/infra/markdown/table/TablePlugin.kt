/*
 * Markwon plugin that adds GFM table parsing and routes table nodes to a shared TableVisitor.
 * processMarkdown first inserts a newline before each pipe-table block whose preceding text does
 * not end in two newlines, then passes the result on to the default processing. beforeRender
 * clears the visitor's state before each render.
 */
package com.quanoto.pet.infra.markdown.table

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import org.commonmark.ext.gfm.tables.TablesExtension
import org.commonmark.node.Node
import org.commonmark.parser.Parser
import java.util.regex.Matcher
import java.util.regex.Pattern

class TablePlugin : AbstractMarkwonPlugin() {

    companion object {
        fun create() = TablePlugin()
    }

    private val visitor = TableVisitor()
    /**
     * Matches two or more newline-joined pipe-bounded segments, and is not anchored to line
     * starts.
     */
    val pattern = Pattern.compile("\\|(.+)\\|\\n\\|(.+)\\|(\\n\\|(.+)\\|)*",
            Pattern.MULTILINE)
    val pattern1 = Pattern.compile("\\n{2}$")


    //修复表格前面没有换行的问题
    private fun fixAllTables(rawMarkdown: String): String {
        try {
            val matcher = pattern.matcher(rawMarkdown)
            val sb = StringBuffer()
            while (matcher.find()) {
                var replaceText = matcher.group(0)
                // Example: for "x\n|a|\n|-|" the prefix "x\n" lacks a second newline, so one is
                // added; an empty prefix, with the table at the very start, also gets one.
                val beforeL = rawMarkdown.substring(0, matcher.start())
                val matcher1 = pattern1.matcher(beforeL)
                val bool = matcher1.find()
                if (!bool) {
                    replaceText = "\n".repeat(1)+replaceText
                }
                // appendReplacement treats "$" and "\" in the replacement as group references and
                // escapes, so the text is quoted to keep cells holding them literal.
                matcher.appendReplacement(sb, Matcher.quoteReplacement(replaceText))
            }
            matcher.appendTail(sb)
            val result = sb.toString()
            return result
        } catch (e: Exception) {
            // Any failure leaves the markdown unchanged.
            e.printStackTrace()
            return rawMarkdown
        }

    }

    override fun beforeRender(node: Node) {
        super.beforeRender(node)
        visitor.beforeRender()
    }

    override fun configureParser(builder: Parser.Builder) {
        // Extensions that are not parser extensions are skipped.
        for (extension in setOf(TablesExtension.create())) {

            if (extension is Parser.ParserExtension) {
                extension.extend(builder)
            }
        }
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        visitor.configure(builder)
    }

    override fun processMarkdown(markdown: String): String {
        val fixAllTables = fixAllTables(markdown)
       return super.processMarkdown(fixAllTables)
    }

}
