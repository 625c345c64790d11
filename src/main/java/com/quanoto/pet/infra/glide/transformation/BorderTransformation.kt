/*
 * Glide bitmap transformation that copies the source at its own size and strokes a coloured
 * rectangle along its edges. The border width is given in dp and turned into pixels once, in the
 * constructor. The stored width and the paint colour also form the disk cache key.
 */
package com.quanoto.pet.infra.glide.transformation

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Desc: 图片边框
 */

class BorderTransformation(borderWidth: Int, @ColorInt borderColor: Int) : BitmapTransformation() {

    /**
     * Holds the stroke width in pixels: the dp value times the system display density. For
     * example, 2 dp at density 3 gives 6 px.
     */
    private val mBorderWidth: Float
    private val mBorderPaint = Paint()

    private val ID = BorderTransformation::class.java.getName()

    init {
        this.mBorderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth
        mBorderPaint.setDither(true)
        mBorderPaint.setAntiAlias(true)
        mBorderPaint.setColor(borderColor)
        mBorderPaint.setStyle(Paint.Style.STROKE)
        mBorderPaint.setStrokeWidth(mBorderWidth)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.getWidth()
        val height = toTransform.getHeight()
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        // The source is drawn into a bitmap of the same size, so no scaling takes place.
        canvas.drawBitmap(toTransform, null, Rect(0, 0, width, height), paint)
        paint.setAntiAlias(true)
        // A stroke is centred on its path, so the rectangle is inset by half the stroke width.
        // This keeps the whole border inside the bitmap instead of clipping half of it.
        canvas.drawRect(0f + mBorderWidth / 2, 0f + mBorderWidth / 2, width.toFloat() - mBorderWidth / 2, height.toFloat() - mBorderWidth / 2, mBorderPaint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both the width and the colour go into the disk cache key, so instances that differ in
        // either get separate cached results.
        messageDigest.update((ID + mBorderWidth * 10 + "_" + mBorderPaint.getColor()).toByteArray(Key.CHARSET))
    }

}
