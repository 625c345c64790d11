/*
 * Adds LaTeX support to Markwon. Inline math goes through the inline parser plugin, display math
 * through a custom block parser, and both node types are rendered by one LatexVisitor. configure
 * requires MarkwonInlineParserPlugin to be registered alongside this plugin.
 */
package com.quanoto.pet.infra.markdown.latex

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import org.commonmark.parser.Parser

class LatexPlugin : AbstractMarkwonPlugin() {
    /**
     * This visitor is held per plugin, so its loader and size resolvers are reused for every node
     * it renders.
     */
    private val latexVisitor = LatexVisitor()

    override fun configure(registry: MarkwonPlugin.Registry) {
        registry.require(MarkwonInlineParserPlugin::class.java, MarkwonPlugin.Action {
            // The action runs against the required plugin, so the processor joins that plugin's
            // inline parser factory.
            val latexInlineProcessor = LatexInlineProcessor()
            it.factoryBuilder().addInlineProcessor(latexInlineProcessor)
        })
    }

    override fun configureParser(builder: Parser.Builder) {
        builder.customBlockParserFactory(LatexBlockParserFactory())
    }

    override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        latexVisitor.configure(builder)
    }

    companion object {
        fun create(): LatexPlugin = LatexPlugin()
    }
}
