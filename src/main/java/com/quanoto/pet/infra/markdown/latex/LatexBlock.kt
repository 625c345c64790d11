/*
 * A CommonMark block node; LatexBlockParser fills latex from its collected lines when the block
 * closes.
 */
package com.quanoto.pet.infra.markdown.latex

import org.commonmark.node.CustomBlock

class LatexBlock : CustomBlock() {

    var latex = ""

}
