/*
 * Clips the image to a rounded rectangle or an oval built from the view bounds, then optionally
 * strokes the same outline as a border. Radii, border and the oval flag come from XML attributes
 * at construction and can be changed later through setters, each of which redraws. Every onDraw
 * rebuilds the clip path from the current values.
 */
package com.quanoto.pet.infra.base.ui.components.roundedimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.quanoto.pet.R

/**
 * 圆角/圆形图片：按四个角的半径裁剪内容，可带描边。
 * 读取 RoundedImageView 样式里的 cornerRadius / corner*Radius / borderWidth / borderColor / oval，
 * 以及 riv_* 同名属性。
 */
open class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** 顺序同 [Corner]：左上、右上、右下、左下。 */
    private val radii = FloatArray(4)
    private var borderWidthPx = 0f
    private var borderColorValue = 0
    private var oval = false
    private val clipPath = Path()
    private val rect = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        // When both the plain and riv_ forms of an attribute are set, the larger one wins; an
        // unset attribute reads as 0.
        val all = maxOf(
            a.getDimension(R.styleable.RoundedImageView_cornerRadius, 0f),
            a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0f)
        )
        // Per-corner attributes read as -1 when absent, so a corner falls back to the overall
        // radius only if neither form is set, and an explicit 0 still overrides it. Example:
        // cornerRadius 8 with cornerTopLeftRadius 0 gives top-left 0 and the other three corners
        // 8.
        fun corner(i1: Int, i2: Int) = maxOf(a.getDimension(i1, -1f), a.getDimension(i2, -1f)).takeIf { it >= 0 } ?: all
        radii[Corner.TOP_LEFT] = corner(R.styleable.RoundedImageView_cornerTopLeftRadius, R.styleable.RoundedImageView_riv_corner_radius_top_left)
        radii[Corner.TOP_RIGHT] = corner(R.styleable.RoundedImageView_cornerTopRightRadius, R.styleable.RoundedImageView_riv_corner_radius_top_right)
        radii[Corner.BOTTOM_RIGHT] = corner(R.styleable.RoundedImageView_cornerBottomRightRadius, R.styleable.RoundedImageView_riv_corner_radius_bottom_right)
        radii[Corner.BOTTOM_LEFT] = corner(R.styleable.RoundedImageView_cornerBottomLeftRadius, R.styleable.RoundedImageView_riv_corner_radius_bottom_left)
        borderWidthPx = maxOf(
            a.getDimension(R.styleable.RoundedImageView_borderWidth, 0f),
            a.getDimension(R.styleable.RoundedImageView_riv_border_width, 0f)
        )
        // Uses borderColor if set, otherwise riv_border_color, otherwise 0.
        borderColorValue = a.getColor(R.styleable.RoundedImageView_borderColor, a.getColor(R.styleable.RoundedImageView_riv_border_color, 0))
        // Either oval attribute turns oval mode on.
        oval = a.getBoolean(R.styleable.RoundedImageView_oval, false) || a.getBoolean(R.styleable.RoundedImageView_riv_oval, false)
        a.recycle()
    }

    /** 四个角同一半径（px）。 */
    fun setCornerRadius(radius: Float) = setCornerRadius(radius, radius, radius, radius)

    fun setCornerRadius(radius: Int) = setCornerRadius(radius.toFloat())

    /** 左上、右上、左下、右下。 */
    fun setCornerRadius(topLeft: Number, topRight: Number, bottomLeft: Number, bottomRight: Number) {
        radii[Corner.TOP_LEFT] = topLeft.toFloat()
        radii[Corner.TOP_RIGHT] = topRight.toFloat()
        radii[Corner.BOTTOM_LEFT] = bottomLeft.toFloat()
        radii[Corner.BOTTOM_RIGHT] = bottomRight.toFloat()
        invalidate()
    }

    fun setBorderWidth(width: Int) {
        borderWidthPx = width.toFloat()
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderColorValue = color
        invalidate()
    }

    fun setOval(oval: Boolean) {
        this.oval = oval
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        if (oval) {
            clipPath.addOval(rect, Path.Direction.CW)
        } else {
            // addRoundRect takes x and y radius pairs clockwise from top-left, so each corner's
            // radius is repeated for both axes.
            val (tl, tr, br, bl) = listOf(radii[Corner.TOP_LEFT], radii[Corner.TOP_RIGHT], radii[Corner.BOTTOM_RIGHT], radii[Corner.BOTTOM_LEFT])
            clipPath.addRoundRect(rect, floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
        }
        // The clip applies only while the image itself draws. The border is stroked on the same
        // path after the canvas is restored.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
        if (borderWidthPx > 0) {
            borderPaint.strokeWidth = borderWidthPx
            borderPaint.color = borderColorValue
            canvas.drawPath(clipPath, borderPaint)
        }
    }
}
