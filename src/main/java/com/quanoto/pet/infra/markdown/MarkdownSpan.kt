/*
 * Pairs a piece of rendered text with its kind, "code" or default "text".
 */
package com.quanoto.pet.infra.markdown

data class MarkdownSpan(
    val charSequence: CharSequence,
    val codeBlock: String = "text"
)
