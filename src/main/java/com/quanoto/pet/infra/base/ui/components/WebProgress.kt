/*
 * A horizontal bar that fills its whole area with the background paint, then paints the leftmost
 * progress percent of its width in the progress colour.
 */
package com.quanoto.pet.infra.base.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 网页加载进度条：底色 + 进度色，progress 取 0..100。
 */
class WebProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var progress: Int = 0
        set(value) {
            // Values outside 0..100 are clamped, then the view redraws.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    fun setColor(backgroundColor: Int, progressColor: Int) {
        bgPaint.color = backgroundColor
        progressPaint.color = progressColor
        invalidate()
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
        // Example: width 400 with progress 30 fills 0 to 120 pixels. Dividing by 100f keeps
        // fractional widths.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), progressPaint)
    }
}
