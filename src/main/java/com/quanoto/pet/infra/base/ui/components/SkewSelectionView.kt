/*
 * Draws a selectable tile: a skewed filled shape with an optional icon clipped inside it, plus an
 * outline while selected. init reads the attributes and then starts an endless animator that
 * swings the icon scale back and forth, redrawing on every frame. onSizeChanged derives skewOffset
 * from the height and angle and rebuilds the shared background and clip paths. onDraw reuses those
 * paths for the fill, the icon clip and the border. The animator is cancelled when the view leaves
 * the window or when stopAnimation is called.
 */
package com.quanoto.pet.infra.base.ui.components

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.quanoto.pet.infra.base.ui.R

@StabilityInferred(parameters = 0)
class SkewSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPath = Path()
    private val clipPath = Path()
    private var imageDrawable: Drawable? = null
    /**
     * Kept so that stopAnimation and onDetachedFromWindow can cancel the infinite animation.
     */
    private var scaleAnimator: ValueAnimator? = null
    /**
     * Serves both as the animator's lower bound at creation and as the live icon scale that onDraw
     * applies, because each animation frame overwrites it.
     */
    private var startAnimationScale = 0.6f
    private var endAnimationScale = 1f
    /**
     * Backs the overridden isSelected and setSelected, so this field alone decides whether the
     * border is drawn.
     */
    private var isSelected = false

    // 属性定义
    private var borderColor: Int = ContextCompat.getColor(context, R.color.color_A254FF)
    private var backgroundColor: Int = ContextCompat.getColor(context, R.color.color_EADFFF)
    private var skewAngle: Float = 10f      // 整体倾斜角度
    private var cornerRadius: Float = 20f   // 圆角
    private var strokeWidth: Float = 8f     // 描边宽度
    private var padding: Float = 0f         // 边框与视图边缘的间距
    private var skewOffset = 0f             // 梯形上下偏移量

    init {
        // Attributes must be read first, because the animator copies its range from the scale
        // fields when it is created.
        setupAttributes(attrs)
        startBreathingAnimation()
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.SkewSelectionView)
            try {
                // 获取图标资源
                val drawableRes = ta.getResourceId(R.styleable.SkewSelectionView_android_src, -1)
                // A value of -1 means there is no src attribute; the icon then stays null and
                // onDraw skips the image.
                if (drawableRes != -1) {
                    imageDrawable = ContextCompat.getDrawable(getContext(), drawableRes)
                }

                // 读取自定义属性
                borderColor = ta.getColor(R.styleable.SkewSelectionView_borderColor, borderColor)
                backgroundColor =
                    ta.getColor(R.styleable.SkewSelectionView_backgroundColor, backgroundColor)
                cornerRadius =
                    ta.getDimension(R.styleable.SkewSelectionView_cornerRadius, cornerRadius)
                strokeWidth = ta.getDimension(R.styleable.SkewSelectionView_strokeWidth, strokeWidth)
                startAnimationScale =
                    ta.getFloat(R.styleable.SkewSelectionView_startAnimScale, startAnimationScale)
                endAnimationScale =
                    ta.getFloat(R.styleable.SkewSelectionView_endAnimScale, endAnimationScale)
                skewAngle = ta.getFloat(R.styleable.SkewSelectionView_skewAngle, skewAngle)
                padding = ta.getDimension(R.styleable.SkewSelectionView_padding, padding)

            } finally {
                ta.recycle()
            }
        }
    }

    // 开始呼吸动画
    private fun startBreathingAnimation() {
        // With REVERSE and INFINITE, the default range runs from 0.6 to 1 over 2 s and back again
        // until cancelled.
        scaleAnimator = ValueAnimator.ofFloat(startAnimationScale, endAnimationScale).apply {
            duration = 2000
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                startAnimationScale = scale
                // Only the icon scale changes per frame; the paths are not rebuilt.
                invalidate()
            }
            start()
        }
    }

    private fun updatePaths() {
        // Both paths are reset because the add, move and line calls below append to them.
        backgroundPath.reset()
        clipPath.reset()

        val w = width.toFloat()
        val h = height.toFloat()
        // 最终外部边框的核心尺寸
        val left = padding
        // Top and bottom are inset by strokeWidth to leave room for the border stroke drawn on the
        // path's edge.
        val top = padding + strokeWidth
        val right = w - padding
        val bottom = h - padding - strokeWidth

        if (cornerRadius > 0) {
            // 【直接在梯形上画圆角】
            val rect = RectF(
                skewOffset / 2 + left + strokeWidth,
                top,
                right - skewOffset / 2 - strokeWidth,
                bottom
            )
            // The rectangle is also narrowed by half of skewOffset plus strokeWidth on each side,
            // leaving horizontal room for the shift the skew adds.
            backgroundPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)

            // clipPath copies the unskewed shape and is then skewed by the same matrix, so the
            // clip and the fill stay identical.
            clipPath.set(backgroundPath)
            val matrix = Matrix()
            // A kx of -skewAngle/45 about the centre moves each point sideways in proportion to
            // its distance from the centre line. For example, an angle of 10 gives kx ≈ -0.222, so
            // a point 40 px above the centre shifts about 8.9 px right, and a point 40 px below
            // shifts about 8.9 px left.
            matrix.postSkew(-skewAngle / 45f, 0f, (left + right) / 2, (top + bottom) / 2)
            backgroundPath.transform(matrix)
            clipPath.transform(matrix)
        } else {
            // 没有圆角，直接画梯形
            backgroundPath.moveTo(skewOffset + left, top)
            backgroundPath.lineTo(skewOffset + right, top)
            backgroundPath.lineTo(right - skewOffset, bottom)
            backgroundPath.lineTo(left - skewOffset, bottom)
            backgroundPath.close()

            clipPath.set(backgroundPath)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops the infinite animator from invalidating a detached view.
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val count = canvas.save()

        // 1. 绘制背景
        paint.style = Paint.Style.FILL
        // Style and colour are set on every draw because the fill and the border share one Paint.
        paint.color = backgroundColor
        canvas.drawPath(backgroundPath, paint)

        // 2. 绘制图标
        imageDrawable?.let { drawable ->
            val saveCount = canvas.save()
            // Clip and scale live inside a nested save, so the border drawn afterwards is neither
            // clipped nor scaled.
            canvas.clipPath(clipPath)

            val pivotX = width / 2f
            val pivotY = height / 2f
            // The animated factor scales around the view centre, on top of the fit computed below.
            canvas.scale(startAnimationScale, startAnimationScale, pivotX, pivotY)

            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight

            // Drawables without an intrinsic size, such as plain colours, report -1 and are not
            // drawn.
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                // 🔥 计算图标最大允许显示范围（画布的80%）
                val maxAllowedWidth = (width * 0.8).toInt()
                val maxAllowedHeight = (height * 0.8).toInt()

                // 🔥 等比例缩放计算
                val scaleX = maxAllowedWidth.toFloat() / intrinsicWidth
                val scaleY = maxAllowedHeight.toFloat() / intrinsicHeight
                val scale = minOf(scaleX, scaleY)

                // 计算缩放后的宽高
                val finalWidth = (intrinsicWidth * scale).toInt()
                val finalHeight = (intrinsicHeight * scale).toInt()

                // 居中定位
                val imageLeft = (width - finalWidth) / 2
                val imageTop = (height - finalHeight) / 2
                val imageRight = imageLeft + finalWidth
                val imageBottom = imageTop + finalHeight

                drawable.setBounds(imageLeft, imageTop, imageRight, imageBottom)
                drawable.draw(canvas)
            }

            canvas.restoreToCount(saveCount)
        }

        // 3. 绘制描边
        if (isSelected) {
            paint.style = Paint.Style.STROKE
            paint.color = borderColor
            paint.strokeWidth = strokeWidth
            // The stroke follows backgroundPath, so it traces the same skewed outline as the fill.
            canvas.drawPath(backgroundPath, paint)
        }

        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // skewOffset is the horizontal run of an edge leaning skewAngle degrees across the inner
        // height. For example, h 100, padding 0 and angle 10 give 100 × tan 10° ≈ 17.6.
        skewOffset = (h - (2 * padding)) * Math.tan(Math.toRadians(skewAngle.toDouble())).toFloat()
        updatePaths()
    }

    /**
     * Stores both bounds and redraws; the animator created in init keeps the range it was built
     * with.
     */
    fun setAnimationScale(startAnimationScale: Float = 0.6f, endAnimationScale: Float = 1f) {
        this.startAnimationScale = startAnimationScale
        this.endAnimationScale = endAnimationScale
        invalidate()
    }

    override fun setBackgroundColor(backgroundColor: Int) {
        // The View call also sets a colour background drawable behind the whole view, while the
        // field feeds the path fill in onDraw.
        super.setBackgroundColor(backgroundColor)
        this.backgroundColor = backgroundColor
        invalidate()
    }

    fun setBorderColor(borderColor: Int) {
        this.borderColor = borderColor
        invalidate()
    }

    fun setImageResource(resId: Int) {
        imageDrawable = ContextCompat.getDrawable(context, resId)
        invalidate()
    }

    fun setPadding(sphere: Float) {
        // The value is taken in dp and converted to pixels by display density; updatePaths reads
        // it the next time it runs.
        padding = sphere * resources.displayMetrics.density
        invalidate()
    }

    override fun setSelected(selected: Boolean) {
        // Redraws only when the state actually changes.
        if (this.isSelected != selected) {
            this.isSelected = selected
            invalidate()
        }
    }

    override fun isSelected(): Boolean {
        return isSelected
    }

    fun stopAnimation() {
        // Calling cancel again does nothing, and the icon keeps its last animated scale.
        scaleAnimator?.cancel()
    }
}
