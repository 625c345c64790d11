/*
 * An inline node produced by LatexInlineProcessor, holding the formula text without its dollar
 * delimiters.
 */
package com.quanoto.pet.infra.markdown.latex

import org.commonmark.node.CustomNode

class LatexNode: CustomNode() {

    var latex = ""

}
