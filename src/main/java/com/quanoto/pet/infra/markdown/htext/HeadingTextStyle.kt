/*
 * Gives heading levels a line height and bold paint size; only levels 1 and 2 differ, all others
 * share the third values.
 */
package com.quanoto.pet.infra.markdown.htext

import android.graphics.Paint
import com.quanoto.pet.infra.common.utils.dp2px

object HeadingTextStyle {

    const val H1 = 1
    const val H2 = 2
    const val H3 = 3
    const val H4 = 4
    const val H5 = 5
    const val H6 = 6

    fun lineHeight(headingLevel: Int): Float {
        return when (headingLevel) {
            H1 -> dp2px(30F)
            H2 -> dp2px(26F)
            else -> dp2px(23F)
        }
    }

    @JvmStatic
    fun savePaint(paint: Paint, headingLevel: Int) {
        paint.isFakeBoldText = true
        // Any level other than H1 or H2, including out-of-range numbers, gets the 15dp size.
        when (headingLevel) {
            H1 -> paint.textSize = dp2px(19F)
            H2 -> paint.textSize = dp2px(17F)
            else -> paint.textSize = dp2px(15F)
        }
    }
}
