/*
 * Draws a blurred rounded-rectangle shadow as a bitmap background behind the children this frame
 * holds. Attributes fill the shadow fields once at construction. updatePadding insets the children
 * by the same amounts that createShadowBitmap uses for the shape rectangle, so the content sits
 * exactly over the shape. Each time the view gets a non-zero size, onSizeChanged builds a bitmap
 * of that size and installs it as the background. The setters change the shared fields, and the
 * bitmap reads them whenever it is next built.
 */
package com.quanoto.pet.infra.base.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.quanoto.pet.infra.base.ui.R

@StabilityInferred(parameters = 0)
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var shadowColor: Int = 0xFF444444.toInt()
    private var shadowRadius: Float = 0f
    private var dx: Float = 0f
    private var dy: Float = 0f
    private var cornerRadius: Float = 0f

    init {
        // 使用软件绘制层，确保阴影效果
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // 获取自定义属性
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, 0, 0)
        // When an attribute is absent, its default applies: an opaque dark grey shadow, and zero
        // radius, offsets and corners.
        shadowColor = ta.getColor(R.styleable.ShadowLayout_sl_shadowColor, 0xFF444444.toInt())
        shadowRadius = ta.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, 0f)
        dx = ta.getDimension(R.styleable.ShadowLayout_sl_dx, 0f)
        dy = ta.getDimension(R.styleable.ShadowLayout_sl_dy, 0f)
        cornerRadius = ta.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, 0f)
        ta.recycle()

        // 设置内边距，给阴影留出空间
        updatePadding()
    }

    /**
     * 生成阴影背景（圆角矩形）
     */
    private fun createShadowBitmap(
        width: Int,
        height: Int,
        cornerRadius: Float,
        shadowRadius: Float,
        dx: Float,
        dy: Float,
        shadowColor: Int
    ): Bitmap {
        // The bitmap spans the whole view, padding strips included, because the blur is drawn into
        // those strips.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 阴影区域（考虑dx/dy偏移）
        val shadowRect = RectF(
            shadowRadius + if (dx < 0) 0f else dx,
            shadowRadius + if (dy < 0) 0f else dy,
            width - shadowRadius - if (-dx < 0) 0f else -dx,
            height - shadowRadius - if (-dy < 0) 0f else -dy
        )

        // 绘制阴影
        val paint = Paint().apply {
            isAntiAlias = true
            // The fill is opaque so the shadow layer keeps its alpha; the fill is cleared after
            // drawing, so only the shadow layer from setShadowLayer marks the bitmap.
            color = Color.BLACK
            style = Paint.Style.FILL
            setShadowLayer(shadowRadius, dx, dy, shadowColor)
        }
        // The rectangle is inset by shadowRadius on every side, plus dx or dy on the left or top
        // when positive, and minus them on the right or bottom when negative. For example, a
        // 200x100 view with radius 10, dx 4 and dy 0 gives a rectangle from (14,10) to (190,90).
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, paint)
        // Clearing the same rounded rectangle empties its inside, so only the halo outside the
        // shape stays visible around the children.
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, Paint().apply {
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        })

        return bitmap
    }

    /**
     * 设置阴影背景
     */
    private fun setBackgroundCompat(width: Int, height: Int) {
        val bitmap = createShadowBitmap(
            width, height, cornerRadius, shadowRadius, dx, dy, shadowColor
        )
        // Every size change allocates a new full-size bitmap and replaces the previous background
        // drawable.
        val drawable = BitmapDrawable(resources, bitmap)
        background = drawable
    }

    /**
     * 根据阴影参数设置内边距（避免阴影被裁剪）
     */
    private fun updatePadding() {
        // Each side gets shadowRadius plus whichever offset points that way. For example, radius
        // 10, dx 4 and dy -6 give left 14, right 10, top 10 and bottom 16, which match the
        // rectangle insets in createShadowBitmap.
        val left = shadowRadius + if (dx < 0) 0f else dx
        val right = shadowRadius + if (-dx < 0) 0f else -dx
        val top = shadowRadius + if (dy < 0) 0f else dy
        val bottom = shadowRadius + if (-dy < 0) 0f else -dy

        // toInt truncates, so fractional pixel sizes round down.
        setPadding(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are skipped because Bitmap.createBitmap rejects a non-positive width or
        // height.
        if (w > 0 && h > 0) {
            setBackgroundCompat(w, h)
        }
    }

    /**
     * Stores the value used by the next bitmap that onSizeChanged builds.
     */
    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        requestLayout()
    }

    fun setShadowColor(shadowColor: Int) {
        this.shadowColor = shadowColor
        requestLayout()
    }

    fun setShadowOffset(dx: Float, dy: Float) {
        this.dx = dx
        this.dy = dy
        // Offset and radius also change the insets, so the padding is recomputed before layout is
        // requested.
        updatePadding()
        requestLayout()
    }

    fun setShadowRadius(shadowRadius: Float) {
        this.shadowRadius = shadowRadius
        updatePadding()
        requestLayout()
    }
}
