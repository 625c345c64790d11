package com.quanoto.pet.infra.markdown.latex

import org.commonmark.internal.BlockStartImpl
import org.commonmark.internal.util.Parsing
import org.commonmark.parser.block.AbstractBlockParserFactory
import org.commonmark.parser.block.BlockParser
import org.commonmark.parser.block.BlockStart
import org.commonmark.parser.block.MatchedBlockParser
import org.commonmark.parser.block.ParserState

class LatexBlockParserFactory : AbstractBlockParserFactory() {

    /**
     * Opens a block only on a line of two or more '$' followed by nothing but spaces and indented
     * under four columns.
     */
    override fun tryStart(state: ParserState, prevMatchedBlockParser: MatchedBlockParser?): BlockStart? {
        if (state.indent < 4) {
            val nextNonSpace = state.nextNonSpaceIndex
            val line = state.line
            val count = state.consumeLine()
            // A single '$' is left to the inline processor.
            if (count < 2) {
                return null
            }
            val index = nextNonSpace + count
            val end = Parsing.skip(' ', line, index, line.length)

            if (end == line.length) {
                val parsers: Array<BlockParser> = arrayOf(LatexBlockParser(count))
                val blockStartImpl = BlockStartImpl(*parsers)
                // Moves the parse position past the whole fence line so none of it becomes
                // content.
                blockStartImpl.atIndex(line.length + 1)
                return blockStartImpl
            }
        }
        return null
    }

}
