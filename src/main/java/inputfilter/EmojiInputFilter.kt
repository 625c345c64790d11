/*
 * Removes emoji-like characters from typed or pasted text.
 */
package inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * 过滤输入中的表情符号
 */
class EmojiInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val sb = StringBuilder()
        var i = start
        while (i < end) {
            // Walks by code point, so a surrogate pair is kept or dropped whole; every
            // supplementary character, every OTHER_SYMBOL and the listed BMP values are dropped.
            val cp = Character.codePointAt(source, i)
            val type = Character.getType(cp)
            val emoji = Character.isSupplementaryCodePoint(cp) || type == Character.OTHER_SYMBOL.toInt() ||
                    cp in 0x2600..0x27BF || cp == 0xFE0F || cp == 0x200D
            if (!emoji) sb.appendCodePoint(cp)
            i += Character.charCount(cp)
        }
        // Returning null accepts the input unchanged; otherwise the shorter text replaces it, e.g.
        // "a😀b" becomes "ab".
        return if (sb.length == end - start) null else sb
    }
}
