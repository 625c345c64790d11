/*
 * Collects the lines of a dollar-fenced LaTeX block. The factory creates it with the opening
 * fence's dollar count, tryContinue checks each later line for a matching closing fence, and
 * addLine gathers everything else. closeBlock then copies the text into the LatexBlock node.
 */
package com.quanoto.pet.infra.markdown.latex

import org.commonmark.internal.BlockContinueImpl
import org.commonmark.internal.util.Parsing
import org.commonmark.node.Block
import org.commonmark.parser.block.AbstractBlockParser
import org.commonmark.parser.block.BlockContinue
import org.commonmark.parser.block.ParserState

class LatexBlockParser(private val count: Int) : AbstractBlockParser() {

    private val latex = StringBuilder()
    private val latexBlock = LatexBlock()

    override fun getBlock(): Block {
        return latexBlock
    }

    override fun tryContinue(state: ParserState): BlockContinue? {
        val line = state.line
        val nextNonSpaceIndex = state.nextNonSpaceIndex
        // A line indented four or more columns never closes the block, so it stays content.
        if (state.indent >= 4) {
            return BlockContinue.atIndex(state.index)
        }
        val readCount = state.consumeLine()
        // The closing fence needs exactly the opening count, e.g. an opening $$$ is not closed by
        // $$ or $$$$.
        if (readCount != count) {
            return BlockContinue.atIndex(state.index)
        }
        val index = nextNonSpaceIndex + count
        val endIndex = Parsing.skip(' ', line, index, line.length)
        // Anything other than spaces after the dollars, as in "$$ x", makes the line ordinary
        // content.
        if (endIndex != line.length) {
            return BlockContinue.atIndex(state.index)
        }
        // A bare matching fence finishes the block, so the fence line itself is never passed to
        // addLine.
        return BlockContinueImpl(-1, -1, true)
    }

    override fun addLine(line: CharSequence) {
        latex.append(line)
        latex.append('\n')
    }

    override fun closeBlock() {
        latexBlock.latex = latex.toString()
    }

}
