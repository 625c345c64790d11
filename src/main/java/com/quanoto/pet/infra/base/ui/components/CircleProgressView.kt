/*
 * Draws a ring arc that starts at the top and sweeps clockwise in proportion to progress out of
 * max. Setting progress clamps the value and redraws.
 */
package com.quanoto.pet.infra.base.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 圆环进度(拍摄页录像进度), progress 取值 0..max
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // A 4dp stroke converted to pixels for the current screen density.
        strokeWidth = 4 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF7A45")
    }
    private val rect = RectF()

    var max: Int = 100

    var progress: Int = 0
        set(value) {
            // Clamped against max as it is now; changing max later neither re-clamps nor redraws.
            field = value.coerceIn(0, max)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = paint.strokeWidth / 2
        // Insets by half the stroke width so the stroke stays inside the view bounds.
        rect.set(half, half, width - half, height - half)
        // Example: progress 25 of max 100 sweeps 90 degrees from the top.
        canvas.drawArc(rect, -90f, 360f * progress / max, false, paint)
    }
}
