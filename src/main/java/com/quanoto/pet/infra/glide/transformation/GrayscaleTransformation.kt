/*
 * Glide bitmap transformation that redraws the source at its own size through a zero-saturation
 * colour matrix, giving a grey image. It has no settings, so every instance compares equal, shares
 * one hash code and writes the same fixed cache key.
 */
package com.quanoto.pet.infra.glide.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 类描述：Glide 灰度变换
 */
class GrayscaleTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.getWidth()
        val height = toTransform.getHeight()
        // Keeps the source's pixel format, falling back to ARGB_8888 when the source reports no
        // config.
        val config = if (toTransform.getConfig() != null) toTransform.getConfig() else Bitmap.Config.ARGB_8888
        val result = pool.get(width, height, config)

        val canvas = Canvas(result)
        val saturation = ColorMatrix()
        // A saturation of 0 maps every colour to its grey value.
        saturation.setSaturation(0f)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(saturation)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    override fun equals(o: Any?): Boolean {
        // With no parameters, any two instances produce the same output, so all count as equal.
        return o is GrayscaleTransformation
    }

    override fun hashCode(): Int {
        return 426331110
    }

    override fun toString(): String {
        return "GrayscaleTransformation()"
    }


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    companion object {
        private val VERSION = 1
        /**
         * The key becomes "glide.transformations.GrayscaleTransformation.1". Changing VERSION
         * changes the key, so earlier disk cache entries are not reused.
         */
        private val ID = "glide.transformations.GrayscaleTransformation." + VERSION
    }
}
