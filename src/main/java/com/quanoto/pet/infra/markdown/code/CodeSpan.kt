/*
 * Span object that holds one code block's language, spacing flags and highlighted text, attached
 * by CodeVisitor to a placeholder character.
 */
package com.quanoto.pet.infra.markdown.code

import android.text.SpannableStringBuilder
import androidx.compose.ui.text.AnnotatedString

class CodeSpan :SpannableStringBuilder(){
    var lang = ""
    var topSpan = false
    var bottomSpan = false
    var spannedCode: CharSequence = ""
    var composeCode: AnnotatedString = AnnotatedString("")
}
