/*
 * Turns parsed LaTeX nodes into spans in the Markwon output. Each node's source is appended as one
 * line of placeholder text, and a span holding a LatexDrawable is set over exactly that text.
 * Block nodes use the block size resolver and are framed by blockStart/blockEnd. Inline nodes use
 * the inline resolver and get no block framing. All drawables share one loader.
 */
package com.quanoto.pet.infra.markdown.latex

import io.noties.markwon.MarkwonVisitor

class LatexVisitor {
    private val loader = LatexDrawableLoader()
    private val blockResolver = LatexBlockImageSizeResolver()
    private val inlineResolver = LatexInlineImageSizeResolver()

    fun configure(builder: MarkwonVisitor.Builder) {
        builder.on(LatexBlock::class.java, object : MarkwonVisitor.NodeVisitor<LatexBlock> {

            override fun visit(visitor: MarkwonVisitor, latexBlock: LatexBlock) {
                val openBlock = latexBlock
                visitor.blockStart(openBlock)
                val latex = openBlock.latex
                // The offset is captured before appending, so setSpans covers only the text
                // appended below.
                val length = visitor.length()
                // Newlines become spaces and the ends are trimmed only in the placeholder text.
                // The drawable still receives the untouched source.
                visitor.builder().append(latex.replace('\n', ' ').trim())
                val drawable = LatexDrawable(latex, loader, blockResolver, null, true)
                val span = LatexBlockDrawableSpan(visitor.configuration().theme(), drawable)
                visitor.setSpans(length, span)
                visitor.blockEnd(openBlock)
            }
        })
        builder.on(LatexNode::class.java, object : MarkwonVisitor.NodeVisitor<LatexNode> {

            override fun visit(visitor: MarkwonVisitor, latexNode: LatexNode) {
                val latex = latexNode.latex
                val length = visitor.length()
                visitor.builder().append(latex.replace('\n', ' ').trim())
                val drawable = LatexDrawable(latex, loader, inlineResolver, null, false)
                val span = LatexInlineDrawableSpan(visitor.configuration().theme(), drawable)
                visitor.setSpans(length, span)
            }
        })
    }
}
