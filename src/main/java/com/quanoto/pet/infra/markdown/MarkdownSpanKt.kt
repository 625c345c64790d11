/*
 * Joins the segments' text, styling included, into one SpannableStringBuilder in list order.
 */
@file:JvmName("MarkdownSpanKt")

package com.quanoto.pet.infra.markdown

import android.text.SpannableStringBuilder

fun List<MarkdownSpan>.toCharSequence(): CharSequence {
    return SpannableStringBuilder().also { span ->
        forEach {
            span.append(it.charSequence)
        }
    }
}
