/*
 * Sets descent to ascent plus height, so the line spans exactly height pixels, 12 dp by default.
 * For example, ascent -30 and height 36 give descent 6.
 */
package com.quanoto.pet.infra.markdown.span

import android.graphics.Paint
import android.text.style.LineHeightSpan
import com.quanoto.pet.infra.common.utils.dp2px

class SpaceSpan(val height: Float = dp2px(12f)) : LineHeightSpan {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fmi: Paint.FontMetricsInt?
    ) {
        fmi?.let {
            it.descent = (it.ascent + height).toInt()
        }
    }

}
