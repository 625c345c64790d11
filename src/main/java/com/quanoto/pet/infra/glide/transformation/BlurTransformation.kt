/*
 * Glide bitmap transformation that shrinks the source by a sampling factor and passes the smaller
 * copy to BlurUtils.rsBlur with a radius. The constructor clamps both settings. equals, hashCode
 * and updateDiskCacheKey are all built from the same radius and sampling pair, so Glide treats
 * instances with equal settings as the same transformation.
 */
package com.quanoto.pet.infra.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import com.quanoto.pet.infra.glide.BlurUtils
import java.security.MessageDigest

class BlurTransformation @JvmOverloads constructor(context: Context, radius: Int = MAX_RADIUS, sampling: Int = DEFAULT_SAMPLING) :
        BitmapTransformation() {

    private val ID = BlurTransformation::class.java.getName()

    private val applicationContext: Context
    private val radius: Int
    private val sampling: Int

    init {
        // Only the application context is kept, so the transformation never holds on to an
        // Activity passed in.
        this.applicationContext = context.getApplicationContext()
        // A radius above 25 is cut to 25. Smaller values pass through unchanged.
        this.radius = if (radius > MAX_RADIUS) MAX_RADIUS else radius
        // Sampling is capped by the same constant, so 40 becomes 25.
        this.sampling = if (sampling > MAX_RADIUS) MAX_RADIUS else sampling
    }

    override fun equals(other: Any?): Boolean {
        if (other is BlurTransformation) {
            return radius == other.radius && sampling == other.sampling
        }
        return false
    }

    override fun hashCode(): Int {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius, Util.hashCode(sampling)))
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.getWidth()
        val height = toTransform.getHeight()
        // The result size follows the source, not outWidth/outHeight. For example, 400x300 with
        // sampling 4 takes a 100x75 bitmap from the pool.
        val bitmap = pool.get(width / sampling, height / sampling, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling the canvas by 1/sampling makes the full-size source drawn at the origin fill the
        // smaller bitmap exactly.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        // Filtering smooths the pixels while the bitmap is drawn scaled down.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        return BlurUtils.rsBlur(applicationContext, bitmap, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is the class name followed by radius*10 and then sampling. For example, radius
        // 25 and sampling 1 append "2501".
        messageDigest.update((ID + radius * 10 + sampling).toByteArray(Key.CHARSET))
    }

    companion object {

        private val MAX_RADIUS = 25
        private val DEFAULT_SAMPLING = 1
    }
}
