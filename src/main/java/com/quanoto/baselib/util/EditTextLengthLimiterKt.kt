/*
 * Attaches a watcher that cuts an EditText's text down to a weighted length limit after each edit
 * and then notifies the caller. It keeps the longest prefix that fits, writes it back into the
 * same Editable, and uses a flag so its own write does not trigger it again.
 */
@file:JvmName("EditTextLengthLimiterKt")

package com.quanoto.baselib.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.quanoto.baselib.util.EditTextLengthLimiter.isWideChar

//接<EditTExtLengthLimiter.kt>

fun EditText.setLengthLimit(maxLength: Int, onLimitedInput: (s: Editable?) -> Unit = {}) {
    this.addTextChangedListener(object : TextWatcher {
        private var isReplacing = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // replace below calls afterTextChanged again on this watcher, and this early return
            // ends that nested call.
            if (isReplacing) return

            val input = s?.toString() ?: ""
            val weight = EditTextLengthLimiter.getWeightedLength(input)
            if (weight > maxLength) {
                isReplacing = true
                var currentLength = 0
                val newText = buildString {
                    input.forEach { char ->
                        val charWeight = if (char.isWideChar()) 2 else 1
                        // Stops at the first char that would pass the limit: with maxLength 5,
                        // "ab中文" weighs 6 and becomes "ab中" at weight 4.
                        if (currentLength + charWeight <= maxLength) {
                            append(char)
                            currentLength += charWeight
                        } else {
                            return@buildString
                        }
                    }
                }
                s?.replace(0, s.length, newText)
                isReplacing = false
                // The callback runs only when text was cut, after the flag is cleared.
                onLimitedInput.invoke(s)
            }

        }
    })
}
