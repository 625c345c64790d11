/*
 * Sizes a block formula. The returned rectangle always spans the canvas's last known width, and
 * its height comes from the rendered result's bottom.
 */
package com.quanoto.pet.infra.markdown.latex

import android.graphics.Rect
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageSizeResolver

class LatexBlockImageSizeResolver : ImageSizeResolver() {
    
    override fun resolveImageSize(drawable: AsyncDrawable): Rect {
        val resultBounds = drawable.result.bounds;
        val width = drawable.lastKnownCanvasWidth
        var bw = resultBounds.width()
        var bh = resultBounds.bottom
        if (bw > width) {
            val r = width.toFloat() / bw.toFloat()
            // When the formula overflows, the height is scaled by 0.5 + canvas width / formula
            // width and written back into the result's bounds. For example, canvas 300, formula
            // 600 wide, bottom 80: r = 0.5, so the bottom stays 80.
            resultBounds.bottom = (bh * (0.5f + r)).toInt()
            return Rect(0, 0, width, resultBounds.bottom)
        }
        return Rect(0, 0, width, resultBounds.bottom)
    }
    
}
