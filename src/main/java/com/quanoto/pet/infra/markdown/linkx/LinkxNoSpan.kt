package com.quanoto.pet.infra.markdown.linkx

import android.text.TextPaint
import android.view.View

/**
 * Keeps plain text styling; clicks fall through to LinkxSpan.
 */
class LinkxNoSpan : LinkxSpan("") { //不影响样式,无特殊点击事件
    override fun onClick(widget: View) {
        super.onClick(widget)
    }
    /**
     * Also skips LinkxSpan's link color and bold.
     */
    override fun updateDrawState(paint: TextPaint) {} //去掉下划线
}
