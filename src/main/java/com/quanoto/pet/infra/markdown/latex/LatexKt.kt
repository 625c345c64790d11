package com.quanoto.pet.infra.markdown.latex

import org.commonmark.parser.block.ParserState

// Counts the consecutive '$' characters starting at the first non-space character of the line.
fun ParserState.consumeLine(): Int {
    val nextSpaceIndex = this.nextNonSpaceIndex
    val line = this.line
    val len = line.length
    for (i in nextSpaceIndex until len) {
        if (line[i] != '$') {
            return i - nextSpaceIndex
        }
    }
    // Reached when the rest of the line is all '$'.
    return len - nextSpaceIndex
}

/**
 * Joins a multi-line formula into one line and drops surrounding whitespace.
 */
fun String.replaceLatex(): String {
    return replace('\n', ' ').trim()
}
