/*
 * Click span for reference badges. On click it gathers the touch event, message index, agent id
 * and extra metadata that the host view stored as tags. It posts them, with the comma-separated
 * content split into a list, as a badge-click event. The text keeps its own styling.
 */
package com.quanoto.pet.infra.markdown.linkx

import android.graphics.Rect
import android.text.Spannable
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.R

class LinkxRefSpan(link: String, private val content: String) : LinkxSpan(link) {
    private fun calculatePosition(tv: TextView, location: Array<Int?>) {
        val r = Rect()

        val start = (tv.text as Spannable).getSpanStart(this)
        val line = tv.layout.getLineForOffset(start)
        val x = tv.layout.getPrimaryHorizontal(start).toInt()
        tv.layout.getLineBounds(line, r)
        val screenPos = intArrayOf(0, 0)
        tv.getLocationOnScreen(screenPos)
        location[0] = x + screenPos[0] - tv.scrollX + tv.compoundPaddingLeft
        val line2 = (r.bottom + screenPos[1] - tv.scrollY + tv.compoundPaddingTop - tv.lineSpacingExtra
                - tv.lineSpacingMultiplier * 20).toInt()
        location[1] = line2
    }

    override fun onClick(widget: View) {
        // The tags are read with safe casts, so a missing or mistyped tag becomes null instead of
        // throwing.
        val event = widget.getTag(R.id.markwon_text_event) as? MotionEvent
        val index = widget.getTag(R.id.markwon_text_message_index) as? Int
        val agentId = widget.getTag(R.id.markwon_text_agent_id) as? String
        val metaData = widget.getTag(R.id.markwon_text_extra) as? Map<String, Any>

        // Nothing is posted without a MotionEvent tag. rawX/rawY are screen coordinates, a missing
        // index becomes 0, and agentId and metaData may be null.
        if (event != null){
            val location = PopLinkData(content.split(","), event.rawX, event.rawY, agentId, index?:0, metaData)
            KLLog.d("LinkxRefSpan", "onClick: $location")
            postEvent("TOPIC_BADGE_CLICK", location)
        }
    }

    /**
     * Also skips LinkxSpan's link color and bold.
     */
    override fun updateDrawState(paint: TextPaint) {} //去掉下划线
}
