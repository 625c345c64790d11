/*
 * Sizes an inline formula. One wider than the canvas gets the canvas width and the same rescaled
 * height as in the block resolver; otherwise it keeps its own size.
 */
package com.quanoto.pet.infra.markdown.latex

import android.graphics.Rect
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageSizeResolver

class LatexInlineImageSizeResolver : ImageSizeResolver() {
    
    override fun resolveImageSize(drawable: AsyncDrawable): Rect {
        val resultBounds = drawable.result.bounds;
        val width = drawable.lastKnownCanvasWidth
        var bw = resultBounds.width()
        var bh = resultBounds.bottom
        if (bw > width) {
            val r = width.toFloat() / bw.toFloat()
            resultBounds.bottom = (bh * (0.5f + r)).toInt()
            return Rect(0, 0, width, resultBounds.bottom)
        } else {
            // Returns the result's own bounds object, so the width stays the formula's natural
            // width.
            return resultBounds
        }
    }
    
}
