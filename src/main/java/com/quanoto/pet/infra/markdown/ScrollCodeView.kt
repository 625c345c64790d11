/*
 * Stacks a code renderer and a copy button in a FrameLayout, with the button at the end edge. The
 * button's visibility follows the end flag, which is set in the constructor and again on each
 * render call.
 */
package com.quanoto.pet.infra.markdown

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.quanoto.pet.infra.markdown.code.CodeSpan

/**
 * MarkdownView 的代码块: CodeRender 横向滚动显示代码, CodeViewRender 的复制按钮在右上角,
 * 只在消息结束 (end) 后显示, 点击回调代码文本.
 */
@SuppressLint("ViewConstructor")
class ScrollCodeView(context: Context, textColor: Int, immersive: Boolean, private var end: Boolean) :
    FrameLayout(context) {

    private val codeRender = CodeRender(context, textColor, immersive)
    private var onCopyClick: ((String) -> Unit)? = null
    /**
     * The click lambda reads onCopyClick and the code text at click time. The listener can
     * therefore be set after construction, and the button always copies the most recently rendered
     * code.
     */
    private val copyView = CodeViewRender(true, context) { onCopyClick?.invoke(codeRender.getCodeText()) }

    init {
        addView(codeRender, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(copyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END))
        copyView.visibility = if (end) VISIBLE else GONE
    }

    fun render(code: CodeSpan, textSize: Float, disallow: Boolean, end: Boolean) {
        this.end = end
        copyView.visibility = if (end) VISIBLE else GONE
        codeRender.render(code, textSize, disallow)
    }

    fun setOnCopyClickListener(listener: (String) -> Unit) {
        onCopyClick = listener
    }
}
