/*
 * Glide bitmap transformation that adds nothing to the disk cache key and returns the resource it
 * was given.
 */
package com.quanoto.pet.infra.markdown.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import java.security.MessageDigest

class NoTransform : Transformation<Bitmap> {

    /**
     * Writes no bytes, so this transform does not change the cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) = Unit

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {

        val output = resource.get()
        // One factor on both axes keeps the aspect: outWidth 1080 on a 540-wide bitmap gives scale
        // 2.
        val scaleWidth = outWidth.toFloat() / output.width
        val matrix = Matrix()
        matrix.setScale(scaleWidth, scaleWidth)

        Bitmap.createBitmap(output, 0, 0, output.width, output.height, matrix, true)
        return resource
    }

}
