/*
 * Shows highlighted code from a CodeSpan inside a padded, rounded box that scrolls sideways. Each
 * render call drops the old child and adds a fresh MarkdownTextView. That view takes its color
 * from textColor, or from the theme when textColor is 0. The disallow flag set by render controls
 * dispatchTouchEvent. When it is on, the grandparent is told not to intercept while a drag runs
 * more sideways than up or down, so sideways drags scroll the code and upright ones reach an outer
 * scroller.
 */
package com.quanoto.pet.infra.markdown

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.TextView
import com.quanoto.pet.infra.base.ui.compose.theme.KLTheme
import com.quanoto.pet.infra.base.ui.compose.theme.toAndroidColor
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.markdown.code.CodeSpan
import com.quanoto.pet.infra.markdown.view.MarkdownTextView
import kotlin.math.abs

@SuppressLint("ViewConstructor")
class CodeHorizontalScrollView(context: Context, private var isImmersive: Boolean, private var textColor: Int) :
    HorizontalScrollView(context) {

    companion object {
        private const val TAG = "CodeHorizontalScrollView"
    }

    init {
        setPadding(16.dp2px(), 8.dp2px(), 16.dp2px(), 8.dp2px())
        // Turning off clipping lets the text draw into the padding while it scrolls.
        clipChildren = false
        clipToPadding = false
        setBackgroundResource(R.drawable.bg_radius_4_fill_background)
    }

    private fun textView(text: CharSequence, textSize: Float): TextView {
        return MarkdownTextView(context).apply {
            setText(text)
            setTextSize(textSize)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // setLineHeight exists only from API 28, so older devices keep the default line
                // spacing.
                setLineHeight(23.dp2px())
            }
            // A textColor of 0 means no explicit color: immersive mode uses the theme's white
            // text, otherwise the main text color.
            if (textColor == 0) {
                if (isImmersive) {
                    setTextColor(KLTheme.colors().textWhiteColor.toAndroidColor())
                } else {
                    setTextColor(KLTheme.colors().textMainColor.toAndroidColor())
                }
            } else {
                setTextColor(textColor)
            }
            // HorizontalScrollView measures its child without a width limit, so lines wider than
            // the view scroll instead of being squeezed.
            layoutParams = MarginLayoutParams(
                MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.WRAP_CONTENT
            )
        }
    }

    fun render(code: CodeSpan, textSize: Float, disallow: Boolean = true) {
        // Stored before rebuilding; dispatchTouchEvent reads it on every later gesture.
        this.disallow = disallow
        // HorizontalScrollView accepts only one direct child, so the old one must go before the
        // new one is added.
        removeAllViews()
        addView(textView(text = code.spannedCode, textSize = textSize))
    }

    //region 优化滑动解决冲突
    private var downX = 0F
    private var downY = 0F
    /**
     * When false, dispatchTouchEvent leaves ancestor interception alone.
     */
    private var disallow = true

    // 通过按下点与当前点的距离判断滑动方向: 水平滑动时请求父布局不拦截, 竖直滑动时允许父布局拦截.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (disallow) {
            when (ev?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    // The gesture is claimed up front so the outer container cannot take it before
                    // the drag direction is known.
                    parent?.parent?.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    var dx = ev.x - downX
                    // A dx of 0 would divide by zero; using 1 makes k equal to |dy| in pixels, so
                    // a straight vertical move still gives k ≥ 1.
                    if (dx == 0f) {
                        dx = 1f
                    }
                    // k is the slope: dx 40, dy 10 gives k 0.25 < 1, so the parent stays blocked;
                    // dx 10, dy 40 gives k 4, so the parent may intercept.
                    val k = abs(ev.y - downY) / abs(dx)
                    parent.parent.requestDisallowInterceptTouchEvent(k < 1.0f)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Released at the end so the next gesture starts with normal interception.
                    parent?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // The event always reaches super, so scrolling itself is unchanged; only the ancestors'
        // interception is steered.
        return super.dispatchTouchEvent(ev)
    }
    //endregion

}
