/*
 * Provides a link span that opens its url in CommonWebActivity when tapped and draws as plain
 * colored text.
 */
package com.quanoto.pet.module.conversation.base.viewholder.common

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.quanoto.pet.R
import com.quanoto.pet.infra.base.ui.webview.ui.CommonWebActivity
import com.quanoto.pet.infra.common.App

private class CustomClickableSpan(val url: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        CommonWebActivity.start(widget.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call runs first so that the underline, background and color set below override
        // its defaults; the color comes from the application context.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.bgColor = Color.TRANSPARENT
        ds.color = App.context.getColor(R.color.color_A254FF)
    }
}
