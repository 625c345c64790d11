/*
 * Bottom-aligned async image span that can report the x offset which centres its loaded drawable
 * in the last measured canvas width.
 */
package com.quanoto.pet.infra.markdown.image

import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan

class GlideDrawableSpan(theme: MarkwonTheme, drawable: AsyncDrawable, isBlock: Boolean) :
    AsyncDrawableSpan(theme, drawable, ALIGN_BOTTOM, isBlock) {

    fun fixX(screenX: Float): Float {
        val drawableWidth = drawable.result.bounds.width()
        val canvasWidth = drawable.lastKnownCanvasWidth
        // A 1080 canvas and a 600-wide drawable give (1080 - 600) / 2 = 240.
        return (canvasWidth - drawableWidth) / 2F
    }
}
