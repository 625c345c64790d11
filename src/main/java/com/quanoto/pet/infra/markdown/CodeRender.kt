/*
 * Shows code in the same scrolling, padded box as CodeHorizontalScrollView, with textColor given
 * before isImmersive. Repeated render calls keep the existing TextView and only swap its text. The
 * cursor helpers and getCodeText all work on the first child. The cursor calls do nothing unless
 * that child is a CursorView. getCodeText returns the child's plain text, or "" when there is no
 * TextView yet.
 */
package com.quanoto.pet.infra.markdown

import android.content.Context
import android.os.Build
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.TextView
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme
import com.quanoto.pet.infra.base.ui.compose.theme.toAndroidColor
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.markdown.code.CodeSpan
import com.quanoto.pet.infra.markdown.view.CursorView
import com.quanoto.pet.infra.markdown.view.MarkdownTextView
import kotlin.math.abs

class CodeRender(
    context: Context,
    private var textColor: Int,
    private var isImmersive: Boolean
) : HorizontalScrollView(context) {
    init {
        setPadding(16.dp2px(), 8.dp2px(), 16.dp2px(), 8.dp2px())
        clipChildren = false
        clipToPadding = false
        setBackgroundResource(R.drawable.bg_radius_4_fill_background)
    }

    /**
     * Builds the single child once. Size, line height and color are fixed here and not reapplied
     * when the text is later updated.
     */
    private fun textView(text: CharSequence, textSize: Float): TextView {
        return MarkdownTextView(context).apply {
            setText(text)
            setTextSize(textSize)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setLineHeight(23.dp2px())
            }
            if (textColor == 0) {
                if (isImmersive) {
                    setTextColor(KLTheme.colors().textWhiteColor.toAndroidColor())
                } else {
                    setTextColor(KLTheme.colors().textMainColor.toAndroidColor())
                }
            } else {
                setTextColor(textColor)
            }
            layoutParams = MarginLayoutParams(
                MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.WRAP_CONTENT
            )
        }
    }

    fun render(code: CodeSpan, textSize: Float, disallow: Boolean = true) {
        this.disallow = disallow
        // Read before any addView, so on the first call this is null and a new view is created
        // already holding the text.
        val child = getChildAt(0)
        if (child == null || child !is TextView) {
            addView(textView(text = code.spannedCode, textSize = textSize))
        }

        // Reuse path: only the text changes, so a different textSize passed on a later call has no
        // effect on an existing view.
        if (child is TextView) {
            child.text = code.spannedCode
        }


        if (childCount > 1) {
            for (index in 1 until childCount) {
                removeViewAt(index)
            }
        }
    }

    //region 优化滑动解决冲突
    private var downX = 0F
    private var downY = 0F
    private var disallow = true

    // 通过按下点与当前点的距离判断滑动方向: 水平滑动时请求父布局不拦截, 竖直滑动时允许父布局拦截.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Same direction rule as CodeHorizontalScrollView, applied only while disallow from the
        // last render is true.
        if (disallow) {
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    parent?.parent?.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: dx 0 becomes 1, so a move of dy 3 gives k 3 and the parent may
                    // intercept.
                    var dx = ev.x - downX
                    if (dx == 0f) {
                        dx = 1f
                    }
                    val k = abs(ev.y - downY) / abs(dx)
                    // Only k < 1, a mostly sideways drag, keeps the parent from intercepting.
                    parent.parent.requestDisallowInterceptTouchEvent(k < 1.0f)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    //endregion

    fun appendCursor() {
        // Acts only when the first child is a CursorView; with any other child, or none, the call
        // is a no-op.
        val child = getChildAt(0)
        if (child is CursorView) {
            child.appendCursor()
        }
    }

    fun removeCursorSpan() {
        val child = getChildAt(0)
        if (child is CursorView) {
            child.removeCursor()
        }
    }

    /**
     * Returns the text without spans; gives "" before the first render or when the first child is
     * not a TextView.
     */
    fun getCodeText(): String {
        val c = getChildAt(0)
        if (c != null && c is TextView) {
            return c.text.toString()
        }
        return ""
    }
}
