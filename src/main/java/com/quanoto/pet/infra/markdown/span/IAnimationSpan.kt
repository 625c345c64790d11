/*
 * Contract for animated spans that attach to a MarkdownTextView and release their animation.
 */
package com.quanoto.pet.infra.markdown.span

import com.quanoto.pet.infra.markdown.view.MarkdownTextView

interface IAnimationSpan {

    fun bind(view: MarkdownTextView)

    fun destroy()

}
