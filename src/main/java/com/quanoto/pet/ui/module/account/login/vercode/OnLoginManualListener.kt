/*
 * Callbacks delivering an integer term-read state and a ready Spannable.
 */
package com.quanoto.pet.ui.module.account.login.vercode

import android.text.Spannable

interface OnLoginManualListener {
    fun onTermRead(termRead: Int)
    fun onSpanReady(span: Spannable)
}
