package com.quanoto.pet.infra.markdown.latex

import io.noties.markwon.inlineparser.InlineProcessor
import java.util.regex.Pattern
import org.commonmark.node.Node

class LatexInlineProcessor : InlineProcessor() {

    private val D2 = Pattern.compile("(\\\${2})([\\s\\S]+?)\\1")
    private val D1 = Pattern.compile("(\\\${1})([\\s\\S]+?)\\1")

    override fun specialCharacter(): Char {
        return '$'
    }

    override fun parse(): Node? {
        val m2 = match(D2)
        if (m2 != null) {
            val node = LatexNode()
            val latex = m2.substring(2, m2.length - 2)
            node.latex = latex
            return node
        }
        val m1 = match(D1)
        if (m1 != null) {
            val node = LatexNode()
            val latex = m1.substring(1, m1.length - 1)
            node.latex = latex
            return node
        }
        return null
    }

}
