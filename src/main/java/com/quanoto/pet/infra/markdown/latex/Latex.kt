/*
 * A SpannableStringBuilder that also holds a LaTeX string in latex; get only passes through to the
 * base class.
 */
package com.quanoto.pet.infra.markdown.latex

import android.text.SpannableStringBuilder

class Latex: SpannableStringBuilder() {

    var latex = ""

    override fun get(index: Int): Char {
        return super.get(index)
    }

}
