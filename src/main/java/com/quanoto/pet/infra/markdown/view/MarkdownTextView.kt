/*
 * A TextView that satisfies CursorView without drawing a cursor of its own: appending or removing
 * a cursor does nothing, and invalidateCursor only triggers a redraw.
 */
package com.quanoto.pet.infra.markdown.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarkdownTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr),CursorView {
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun appendCursor() {
        //nothing to do
    }

    override fun removeCursor() {
        //nothing to do
    }

    override fun invalidateCursor() {
        invalidate()
    }
}
