/*
 * Clickable span carrying an image url. Its helper recursively walks a view's parent chain to the
 * nearest MarkdownView and returns null once the chain ends.
 */
package com.quanoto.pet.infra.markdown.span

import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewParent

internal class ImageClickableSpan(val url: String) : ClickableSpan() {

    private fun getMarkdownView(parent: ViewParent?): com.quanoto.pet.infra.markdown.MarkdownView? {
        return when (parent) {
            is com.quanoto.pet.infra.markdown.MarkdownView -> {
                parent
            }
            null -> {
                null
            }
            else -> {
                getMarkdownView(parent.parent)
            }
        }
    }

    override fun onClick(widget: View) {
    }

}
