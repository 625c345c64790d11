/*
 * Glide bitmap transformation that crops the centre square of the source into a circle and strokes
 * a coloured ring around it. The border width is converted from dp to pixels in the constructor.
 * The converted width and the paint colour also feed the disk cache key.
 */
package com.quanoto.pet.infra.glide.transformation

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Desc: 圆形图片边框
 */
class CircleWithBorderTransformation
    (borderWidth: Int, @ColorInt borderColor: Int) : BitmapTransformation() {

    private var mBorderWidth: Float = 0.toFloat()

    private val id = CircleWithBorderTransformation::class.java.name
    private val mBorderPaint: Paint? = Paint()

    init {
        mBorderWidth = Resources.getSystem().displayMetrics.density * borderWidth
        mBorderPaint?.isDither = true
        mBorderPaint?.isAntiAlias = true
        mBorderPaint?.color = borderColor
        mBorderPaint?.style = Paint.Style.STROKE
        mBorderPaint?.strokeWidth = mBorderWidth
    }

    private fun circleCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
        var canvas: Canvas? = null
        if (source == null) return null
        val width = source.width
        val height = source.height
        // The square side is the shorter edge, minus half the border width. For example, 300x200
        // with a 6 px border gives 197.
        val minSize = if (width > height) height else width
        val borderSize = (minSize.toFloat() - mBorderWidth / 2).toInt()
        // Centred crop. In the 300x200 example, the crop starts at x=51, y=1 and is 197 px square.
        val borderSource = Bitmap.createBitmap(source, (source.width - borderSize) / 2, (source.height - borderSize) / 2, borderSize, borderSize)
        val config = Bitmap.Config.ARGB_8888
        var result = pool.get(borderSize, borderSize, config)
        // If the pool returns no bitmap, a new one is created, so result is never null after this
        // point.
        if (result == null) {
            result = Bitmap.createBitmap(borderSize, borderSize, config)
        }

        result?.let {
            canvas = Canvas(it)
        }


        val paint = Paint()
        // CLAMP makes the shader paint the cropped pixels in place. The filled circle then acts as
        // a round mask.
        paint.shader = BitmapShader(borderSource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = borderSize / 2f
        canvas?.drawCircle(r, r, r, paint)
        mBorderPaint?.let {

            // The ring is drawn at r minus half the stroke, so its outer edge sits on the circle's
            // edge.
            val radius = r - (mBorderWidth) / 2
            canvas?.drawCircle(r, r, radius, it)
        }
        return result
    }

    public override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // circleCrop returns null only for a null source. Since toTransform is non-null, the !!
        // does not throw.
        return circleCrop(pool, toTransform)!!
    }

    public override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both the border width and the border colour go into the key.
        val radius = mBorderWidth * 10
        // The width and colour are concatenated with no separator. For example, 6 px gives the id,
        // then "60.0", then the colour int.
        messageDigest.update((id + radius + mBorderPaint?.color).toByteArray(Key.CHARSET))
    }


}
