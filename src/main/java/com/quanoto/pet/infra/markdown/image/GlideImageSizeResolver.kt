/*
 * Sizes each image to the last known canvas width minus a dp margin, scaling the height by the
 * same ratio so the aspect stays.
 */
package com.quanoto.pet.infra.markdown.image

import android.graphics.Rect
import com.quanoto.pet.infra.common.utils.dp2px
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageSizeResolver

class GlideImageSizeResolver : ImageSizeResolver() {

    override fun resolveImageSize(drawable: AsyncDrawable): Rect {
        val imageBounds = drawable.result.bounds
        val maxWidth = drawable.lastKnownCanvasWidth - dp2px(0).toInt()
        // If maxWidth is 1000 and the image is 500x300, the ratio is 2 and the height 600.
        val widthRatio = maxWidth.toFloat() / imageBounds.width().toFloat()
        val height = (widthRatio * imageBounds.height().toFloat()).toInt()
        return Rect(0, 0, maxWidth, height)
    }

}
