/*
 * Glide bitmap transformation that paints the source into a rounded rectangle, inset by margin on
 * every side, through a clamped BitmapShader. It can also stroke the same outline as a border.
 * roundPath chooses which corners get the radius from cornerType. The disk-cache key and equals
 * are built from the constructor values, so differently configured instances are told apart when
 * caching.
 */
package com.quanoto.pet.infra.glide.transformation

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.quanoto.pet.infra.glide.ImageOptions.CornerType
import java.security.MessageDigest

/**
 * Desc: 图片圆角（可只圆指定边的角），可带边框；radius、margin 为 px，borderWidth 为 dp。
 */
class RoundedCornersTransformation @JvmOverloads constructor(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType = CornerType.ALL,
    borderWidth: Int = 0,
    @ColorInt private val borderColor: Int = 0
) : BitmapTransformation() {

    /**
     * The border width is given in dp and converted once using the system display density; for
     * example, 2 dp at density 3.0 gives 6 px.
     */
    private val borderPx = Resources.getSystem().displayMetrics.density * borderWidth

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output is the input's size, not outWidth by outHeight. Because alpha is enabled,
        // pixels outside the rounded path stay transparent.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        val path = roundPath(rect)
        canvas.drawPath(path, paint)
        // The stroke is centred on the path, so half of its width falls outside the inset
        // rectangle.
        if (borderPx > 0) {
            val border = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderPx
                color = borderColor
            }
            canvas.drawPath(path, border)
        }
        return bitmap
    }

    private fun roundPath(rect: RectF): Path {
        val r = radius.toFloat()
        // Radii are listed top-left, top-right, bottom-right, bottom-left. ALL and ALL_BORDER both
        // fall to the else branch and round all four corners. Example: TOP with radius 12 gives
        // 12, 12, 0, 0.
        val (tl, tr, br, bl) = when (cornerType) {
            CornerType.TOP -> listOf(r, r, 0f, 0f)
            CornerType.BOTTOM -> listOf(0f, 0f, r, r)
            CornerType.LEFT -> listOf(r, 0f, 0f, r)
            CornerType.RIGHT -> listOf(0f, r, r, 0f)
            else -> listOf(r, r, r, r)
        }
        return Path().apply {
            // addRoundRect takes an x and a y radius for each corner, so each value appears twice.
            addRoundRect(rect, floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$margin$cornerType$borderPx$borderColor".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation && other.radius == radius && other.margin == margin &&
            other.cornerType == cornerType && other.borderPx == borderPx && other.borderColor == borderColor

    /**
     * Uses fewer fields than equals; instances that are equal still get equal hashes.
     */
    override fun hashCode(): Int = "$ID$radius$margin$cornerType".hashCode()

    private companion object {
        val ID: String = RoundedCornersTransformation::class.java.name
    }
}
