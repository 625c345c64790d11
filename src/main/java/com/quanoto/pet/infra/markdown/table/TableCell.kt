/*
 * One table cell, holding its text, a header flag and an alignment that defaults to left.
 */
package com.quanoto.pet.infra.markdown.table

import android.text.SpannableStringBuilder

class TableCell {

    enum class Alignment {
        LEFT,
        CENTER,
        RIGHT
    }

    var isHeader: Boolean = false

    private val ssb: SpannableStringBuilder by lazy {
        SpannableStringBuilder()
    }
    var text: CharSequence
        get() = ssb
        set(value) {
            // The setter copies the value into the lazily built builder, and the getter returns
            // that same builder.
            ssb.clear()
            ssb.append(value)
        }

    var alignment: Alignment = Alignment.LEFT

}
