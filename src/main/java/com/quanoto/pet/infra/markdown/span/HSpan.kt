/*
 * Styles a markdown heading of a given level. The paint goes to HeadingTextStyle.savePaint for
 * both measuring and drawing, so measured and drawn text match. chooseHeight then resizes the line
 * to that level's line height.
 */
package com.quanoto.pet.infra.markdown.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.LineHeightSpan
import android.text.style.MetricAffectingSpan
import com.quanoto.pet.infra.markdown.htext.HeadingTextStyle
import com.quanoto.pet.infra.markdown.htext.HeadingTextStyle.savePaint
import kotlin.math.ceil

class HSpan(val level: Int) : MetricAffectingSpan(), LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fontMetricsInt: Paint.FontMetricsInt
    ) {
        val lineHeight = fontMetricsInt.lineHeight()
        // Guards the division below against a zero or inverted line.
        if (lineHeight <= 0) {
            return
        }
        // Stretch the line to the heading's line height, scaling the descent proportionally
        val actualLineHeightOfTemplateTextSize =
            ceil(HeadingTextStyle.lineHeight(level).toDouble()).toFloat().toInt()
        // Example: ascent -30 and descent 10 give a line height of 40. A heading height of 60
        // scales by 1.5, so descent becomes 15 and ascent becomes 15 - 60 = -45.
        val scale = actualLineHeightOfTemplateTextSize * 1.0f / lineHeight
        fontMetricsInt.descent = ceil(fontMetricsInt.descent.toDouble() * scale).toInt()
        fontMetricsInt.ascent = fontMetricsInt.descent - actualLineHeightOfTemplateTextSize
    }

    override fun updateDrawState(drawPaint: TextPaint?) {
        val paint = drawPaint ?: return
        savePaint(paint, level)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        savePaint(textPaint, level)
    }

}

/**
 * Positive for normal metrics, since ascent is negative above the baseline.
 */
fun Paint.FontMetricsInt.lineHeight(): Int {
    return descent - ascent
}
