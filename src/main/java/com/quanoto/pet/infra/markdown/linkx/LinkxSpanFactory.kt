/*
 * Picks the span for a Markdown link from its required destination and the code block info, which
 * serves as the id. A destination without "@" gets a plain LinkxSpan; otherwise the ref and news
 * checks choose the span.
 */
package com.quanoto.pet.infra.markdown.linkx

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps

class LinkxSpanFactory : SpanFactory {

    private fun linkxSpan(
        configuration: MarkwonConfiguration,
        data: String,
        id: String
    ): Any {
        if (data.contains("@").not()) return LinkxSpan(data)
        // The ref check wins over the news check. A destination containing "@" that passes neither
        // check gets a LinkxNoSpan.
        return if (data.isRef()) LinkxRefSpan(data, id) else if (data.isNews()) LinkxNewsSpan(
            data,
            id
        ) else LinkxNoSpan()
    }

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        val data = CoreProps.LINK_DESTINATION.require(props)
        val id = props.get(CoreProps.CODE_BLOCK_INFO, "")
        return linkxSpan(configuration, data, id)
    }
}
