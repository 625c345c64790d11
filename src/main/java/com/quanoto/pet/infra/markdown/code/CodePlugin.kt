/*
 * Markwon plugin that hands code-block rendering to one CodeVisitor. Before each render it calls
 * the visitor's beforeRender, and it lets the visitor register its node handlers on the builder.
 */
package com.quanoto.pet.infra.markdown.code

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.Node

class CodePlugin: AbstractMarkwonPlugin() {

    private val visitor = CodeVisitor()

    override fun beforeRender(node: Node) {
        super.beforeRender(node)
        visitor.beforeRender()
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        visitor.configure(builder)
    }

    companion object {
        fun create(): CodePlugin {
            return CodePlugin()
        }
    }
}
