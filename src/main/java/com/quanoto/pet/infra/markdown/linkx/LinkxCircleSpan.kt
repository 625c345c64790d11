/*
 * Draws its content string as a small filled rounded badge in place of the spanned text. getSize
 * measures the label at a 10dp text size and stores size, and draw reuses size for the badge width
 * and for centering the text. draw therefore relies on getSize having run first. fm is left
 * untouched, so line metrics do not change.
 */
package com.quanoto.pet.infra.markdown.linkx

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import com.quanoto.pet.infra.common.utils.dp2px

class LinkxCircleSpan(private val content: String) : ReplacementSpan() {
    var size = 0
    var textLen = 0f
    var padding = dp2px(2)
    var height = dp2px(13f)
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        paint.textSize = dp2px(10f).toFloat()
        val len = paint.measureText(content)
        // The width is at least height, so very short labels still get a round badge. Another 5dp
        // and padding on each side are then added.
        textLen = if (len < height) height else len
        textLen += dp2px(5).toFloat()
        size = textLen.toInt() + padding * 2
        return size
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        paint.style = Paint.Style.FILL
        paint.color = 0x14006C45
        // The badge spans x+padding to x+size-padding and from 1.5dp below the baseline to
        // height+1.5dp above it. Its corner radius equals height.
        canvas.drawRoundRect(
            x + padding, y - height - dp2px(1.5f), size + (x + padding) - padding * 2, y + dp2px(1.5f), height, height, paint
        )
        paint.textSize = dp2px(10f).toFloat()
        paint.color = 0xFF006C45.toInt()
        val textLenC = paint.measureText(content)
        // Centers the text across the full size, padding included.
        val xAxis = size / 2 - textLenC / 2
        canvas.drawText(content, x + xAxis, y - dp2px(2.3f).toFloat(), paint)
    }
}
