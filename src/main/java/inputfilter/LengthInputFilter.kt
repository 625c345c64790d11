/*
 * Caps the edited text at maxLength chars.
 */
package inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * 限制输入的最大字符数
 */
class LengthInputFilter(private val maxLength: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The room left once the replaced range leaves dest: with max 10, dest 8 and 2 chars
        // replaced, keep is 4.
        val keep = maxLength - (dest.length - (dend - dstart))
        return when {
            keep <= 0 -> ""
            keep >= end - start -> null
            else -> {
                var len = keep
                // Drops a trailing high surrogate so a pair is never cut in half.
                if (Character.isHighSurrogate(source[start + len - 1])) len--
                source.subSequence(start, start + len)
            }
        }
    }
}
