/*
 * Builds colored SpannableStrings and sets them on TextViews, and joins tag names into one display
 * string. setCountdownText wraps its three parts as TextSegments and hands them to
 * setMultiColorText, which lays the segments end to end and colors each range.
 */
package com.quanoto.pet.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.quanoto.pet.deps.service.model.response.PetTag

object KLStringHelper {

    fun setPartialTextColor(
        textView: TextView,
        fullText: String,
        highlightText: String,
        textColor: Int = Color.BLACK, // 默认颜色
        highlightColor: Int = Color.RED // 默认颜色
    ) {

        val spannableString = SpannableString(fullText)

        // Only the first occurrence is colored. An empty highlightText is found at index 0 and
        // yields a zero-length span, so nothing appears highlighted.
        val startIndex = fullText.indexOf(highlightText, 0)

        if (startIndex != -1) {
            val endIndex = startIndex + highlightText.length
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }


        // The base color applies to all text not covered by the span.
        textView.setTextColor(textColor)
        textView.text = spannableString
    }

    data class TextSegment(
        val text: String,
        val color: Int,
    )

    fun setCountdownText(
        textView: TextView,
        prefix: String,
        number: String,
        suffix: String,
        textColor: Int = Color.BLACK,
        highlightColor: Int = Color.parseColor("#FF6B35"),
    ) {
        val segments = listOf(
            TextSegment(prefix, textColor),
            TextSegment(number, highlightColor),
            TextSegment(suffix, textColor)
        )
        setMultiColorText(textView, segments)
    }

    fun setMultiColorText(textView: TextView, textSegments: List<TextSegment>) {
        val fullText = textSegments.joinToString(separator = "") { it.text }
        val spannableString = SpannableString(fullText)

        var startIndex = 0
        // Each span starts where the previous segment ended. For example, "Left ", "3" and " days"
        // get ranges 0-5, 5-6 and 6-11, and an empty segment gets a zero-length span.
        textSegments.forEach { segment ->
            val endIndex = startIndex + segment.text.length
            spannableString.setSpan(
                ForegroundColorSpan(segment.color),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex = endIndex
        }
        textView.text = spannableString
    }

    fun concatenateWithHash(numbers: List<PetTag>): String {
        // Tags "a" and "b" give "#a、#b", and an empty list gives an empty string.
        return numbers.map { "#${it.tagName}" }.joinToString("、")
    }

}
