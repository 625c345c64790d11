package com.quanoto.pet.infra.markdown.linkx

import android.view.View

/**
 * Callback for a clicked link: the view, the link target and the visible text.
 */
fun interface LinkxAction {
    fun onClick(view: View, link: String, content: String)
}
