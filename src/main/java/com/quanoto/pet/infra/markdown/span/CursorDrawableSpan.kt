/*
 * Draws a fixed 8 dp cursor drawable as an inline span that can be hidden without being removed
 * from the text. While hidden, getSize reports zero width and draw paints nothing. setHide and
 * setShow flip the flag and return true only when the state actually changed.
 */
package com.quanoto.pet.infra.markdown.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import com.quanoto.pet.infra.common.utils.dp2px

/**
 * Vertical alignment 2 is ALIGN_CENTER.
 */
internal class CursorDrawableSpan(private val cursorDrawable: Drawable) : DynamicDrawableSpan(2) {

    private val rect: Rect

    private var isHidden = false

    init {
        cursorDrawable.setBounds(0, 0, dp2px(8), dp2px(8))
        rect = cursorDrawable.bounds
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int,
        bottom: Int, paint: Paint
    ) {
        if (isHidden) {
            return
        }
        canvas.save()
        // Centering uses a top raised by 1 dp. Example at 3 px per dp: top 0, bottom 40 and a 24
        // px cursor give fixTop -3, so transY is -3 + 43 / 2 - 12 = 6.
        val fixTop = top - dp2px(1)
        var transY = bottom - rect.bottom
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.fontMetricsInt.descent
        } else if (mVerticalAlignment == ALIGN_CENTER) {
            transY = fixTop + (bottom - fixTop) / 2 - rect.height() / 2
        }
        canvas.translate(x, transY.toFloat())
        cursorDrawable.draw(canvas)
        canvas.restore()
    }

    override fun getDrawable(): Drawable {
        return cursorDrawable
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        if (isHidden) {
            return 0
        }
        // Reports a line that sits entirely above the baseline and is exactly as tall as the
        // cursor.
        fmi?.let {
            it.ascent = -rect.bottom
            it.descent = 0
            it.top = it.ascent
            it.bottom = 0
        }
        return rect.right
    }

    fun setHide(): Boolean {
        if (isHidden) {
            return false
        }
        isHidden = true
        return true
    }

    fun setShow(): Boolean {
        if (!isHidden) {
            return false
        }
        isHidden = false
        return true
    }

}
