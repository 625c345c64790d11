/*
 * A TextView that toggles on click between an expanded state showing all lines and a folded state
 * limited to mFoldedLines lines with an end ellipsis. setExpandableText stores the text so it can
 * be shown again on expand, and resets the view to expanded.
 */
package com.quanoto.pet.infra.base.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可折叠文本：超过 mFoldedLines 行时折叠显示，点击展开/收起
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mFoldedLines = 2
    private var expandableText: CharSequence = ""

    /** 是否处于折叠状态 */
    var isFolded = false
        private set

    /** 文本行数超过折叠行数时才可折叠 */
    val canFold: Boolean
        get() = lineCount > mFoldedLines

    init {
        // A click unfolds the view when it is folded. Otherwise it folds only if the laid-out text
        // has more lines than the folded count.
        setOnClickListener { if (isFolded) expand() else if (canFold) fold() }
    }

    fun setMFoldedLines(lines: Int) {
        // Takes effect on the next fold; a view that is already folded keeps its current line
        // limit.
        mFoldedLines = lines
    }

    fun setExpandableText(text: CharSequence) {
        expandableText = text
        isFolded = false
        maxLines = Int.MAX_VALUE
        setText(text)
    }

    fun fold() {
        isFolded = true
        maxLines = mFoldedLines
        ellipsize = android.text.TextUtils.TruncateAt.END
    }

    fun expand() {
        isFolded = false
        maxLines = Int.MAX_VALUE
        ellipsize = null
        setText(expandableText)
    }
}
