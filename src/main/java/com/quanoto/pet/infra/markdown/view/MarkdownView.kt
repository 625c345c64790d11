/*
 * Hosts a ComposeView that draws MarkdownCompose from a snapshot state list, so render and
 * renderEmpty only change that list and Compose recomposes the content.
 */
package com.quanoto.pet.infra.markdown.view

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.ComposeView
import com.quanoto.pet.infra.markdown.OnCodeCopyListener

/**
 * 基于Compose的Markdown渲染器
 */
class MarkdownView :
    FrameLayout {
    private val spans = mutableStateListOf<Spanned>()
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init(){
        val composeView =  ComposeView(context)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(composeView, LayoutParams(-1,-2))
        composeView.setContent {
            MarkdownCompose(spans=spans)
        }
    }
    /**
     * Replaces the whole list contents instead of diffing them, so every span is handed to
     * MarkdownCompose again.
     */
    public fun render(spans:List<Spanned>){
        this.spans.clear()
        this.spans.addAll(spans)
    }

    public fun setImmersive(immersive:Boolean){
    }

    public fun setOnCodeCopyListener(listener: OnCodeCopyListener){
    }
    public fun renderEmpty(){
        this.spans.clear()
    }

}
