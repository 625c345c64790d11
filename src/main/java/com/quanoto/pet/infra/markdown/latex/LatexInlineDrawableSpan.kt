/*
 * An inline variant of the LaTeX span that changes only how width and line metrics are measured.
 */
package com.quanoto.pet.infra.markdown.latex

import android.graphics.Paint
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.image.AsyncDrawable

class LatexInlineDrawableSpan(
    theme: MarkwonTheme,
    drawable: AsyncDrawable
) : LatexBlockDrawableSpan(theme, drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (drawable.hasResult()) {
            val bounds = drawable.bounds
            if (fm != null) {
                // Centers the formula on the baseline by splitting its height. For example, bottom
                // 40 gives ascent -20 and descent 20, with fm.bottom set to 0.
                val half = bounds.bottom / 2
                fm.ascent = -half
                fm.descent = half
                fm.top = fm.ascent
                fm.bottom = 0
            }
            return bounds.right
        }

        // Until the result exists, the span reserves the rounded width of its own source text.
        return (0.5f + paint.measureText(text, start, end)).toInt()
    }

}
