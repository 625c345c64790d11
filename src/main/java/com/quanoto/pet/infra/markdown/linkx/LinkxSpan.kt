package com.quanoto.pet.infra.markdown.linkx

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.router.RouterCenter
import com.quanoto.pet.infra.markdown.R

/**
 * Base link span. Clicking hands the link to the app router as a markdown link, with the agent id
 * taken from the view tag. Drawing applies the link color and bold, with no underline. Subclasses
 * override either step.
 */
open class LinkxSpan(private val link: String, private val imagePreview: Boolean = false) : URLSpan(link) {

    override fun onClick(widget: View) {
        // agentId is null when the tag is missing or not a String.
        val agentId = widget.getTag(R.id.markwon_text_agent_id) as? String
        RouterCenter.appRouter.openUrl(widget.context, link, "", agentId, "OPEN_URL_TYPE_MARKDOWN_LINK", imagePreview)
    }

    override fun updateDrawState(mPaint: TextPaint) {
        mPaint.color = App.getContext().getColor(com.quanoto.pet.infra.base.ui.R.color.text_link) //颜色
        mPaint.isUnderlineText = false //去掉下划线
        mPaint.isFakeBoldText = true
    }
}
