/*
 * Defines a text watcher that prints a console message after any edit whose weighted length goes
 * above 20.
 */
package com.quanoto.baselib.util

import android.text.Editable
import android.text.TextWatcher

private class SetupEditTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Example: ten wide chars weigh exactly 20 and print nothing.
        if (EditTextLengthLimiter.getWeightedLength(s.toString()) > 20) println("最大字符数20")
    }
}
