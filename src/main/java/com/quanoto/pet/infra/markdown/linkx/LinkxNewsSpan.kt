/*
 * Click span for news links: it posts an event instead of opening a URL.
 */
package com.quanoto.pet.infra.markdown.linkx

import android.view.View
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.markdown.R

class LinkxNewsSpan(private val link: String, private val content: String) : LinkxSpan(link) {
    override fun onClick(widget: View) {
        // Strips every "@news=" occurrence to leave the id.
        val id = link.replace("@news=", "")
        // Falls back to 0 when the tag, its map or an Int entry is missing.
        val metaData = (widget.getTag(R.id.markwon_text_extra) as? Map<*, *>)?.get("guideId") as? Int ?: 0
        postEvent("TOPIC_NEWS_LINK", LinkData(id, content, metaData))
    }
}
