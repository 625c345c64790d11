/*
 * Draws a drawable in place of the spanned text, vertically centered in the line box and raised by
 * 1dp.
 */
package com.quanoto.pet.infra.markdown.linkx

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import com.quanoto.pet.infra.common.utils.dp2px

class LinkxIconSpan(private val drawable: Drawable) : ReplacementSpan() {

    init {
        // Empty bounds fall back to the intrinsic size, so getSize and draw get a real box.
        if (drawable.bounds.isEmpty) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val yPosition = bottom - drawable.bounds.bottom
        // restoreToCount undoes the translate even if drawable.draw throws.
        val saveCount = canvas.save()
        try {
            // Example: top 0, bottom 60 and bounds 0..40 give 20 - 10 - 1dp. The drawable's top
            // then sits 10px below the line top, less 1dp.
            val transY = (yPosition - ((bottom - top) - drawable.bounds.height()) / 2 - dp2px(1))
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val drawableBounds = drawable.bounds
        // This equals the width only while bounds.left is 0.
        return drawableBounds.right
    }
}
