/*
 * A span that shows a LaTeX AsyncDrawable bottom-aligned through AsyncDrawableSpan, and draw
 * passes straight to the base class. The class is open so LatexInlineDrawableSpan can reuse it and
 * change only the sizing.
 */
package com.quanoto.pet.infra.markdown.latex

import android.graphics.Canvas
import android.graphics.Paint
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan

open class LatexBlockDrawableSpan(
    theme: MarkwonTheme,
    private val latexDrawable: AsyncDrawable
) : AsyncDrawableSpan(theme, latexDrawable, ALIGN_BOTTOM, false) {

    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int,
        x: Float,
        top: Int, y: Int, bottom: Int,
        paint: Paint
    ) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint)
    }

    /**
     * Returns the drawable given to the constructor, typed as AsyncDrawable, which the inline
     * subclass reads in getSize.
     */
    override fun getDrawable(): AsyncDrawable {
        return latexDrawable
    }

}
