/*
 * Loads images with Glide in two ways: into an ImageView through custom targets that are given
 * sizes and corner radii, or as a Bitmap returned to a suspending caller. The suspend helpers turn
 * Glide's blocking submit().get() into a coroutine result by launching on IOScope and resuming the
 * suspended caller exactly once, either with the loaded bitmap or with a fallback value.
 */
package com.quanoto.pet.infra.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.IOScope
import com.quanoto.pet.infra.glide.transformation.ResizeImageViewTarget
import com.quanoto.pet.infra.glide.transformation.ResizeWidthImageViewTarget
import com.quanoto.pet.infra.glide.transformation.RoundedCornersTransformation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * 高度根据宽度等比例缩放且四角带有圆角的ImageView
 *   一般要直接设置 android:adjustViewBounds="true"
 */
fun glideLoadImageAutoHeightMatchW(
    imageView: ImageView,
    model: Any?,
    radius: Int = 0,
    imageMaxWidth: Int = 0,
    placeHolder: Drawable? = ImageOptions.DrawableOptions.DEFAULT.placeHolderDrawable,
    error: Drawable? = ImageOptions.DrawableOptions.DEFAULT.errorDrawable,
    fallback: Drawable? = ImageOptions.DrawableOptions.DEFAULT.fallbackDrawable,
    onFinshed: () -> Unit = {}
) {
    // The rounded-corner transform runs on the bitmap before it is delivered to
    // ResizeWidthImageViewTarget, which also receives imageMaxWidth and onFinshed.
    Glide.with(imageView.context).asBitmap()
        .transform(
            RoundedCornersTransformation(
                radius,
                0
            )
        )
        .placeholder(placeHolder)
        .error(error)
        .fallback(fallback)
        .load(model)
        .into(ResizeWidthImageViewTarget(imageView, imageMaxWidth, onFinshed))
}

/**
 * 指定宽高加载图片 (仅支持Bitmap) 带圆角
 */
fun glideLoadImageWithResize(
    imageView: ImageView,
    model: Any?,
    imageViewWidth: Int,
    imageViewHeight: Int,
    leftTopRound: Int,
    rightTopRound: Int,
    rightBottomRound: Int,
    leteftBottomRound: Int,
) {
    // No transform is set here; every size and corner value is passed only to
    // ResizeImageViewTarget, in an order that differs from this function's parameter order, so
    // changing either side must keep that mapping intact.
    Glide.with(imageView.context)
        .asBitmap()
        .load(model)
        .into(
            ResizeImageViewTarget(
                imageView,
                imageViewWidth,
                rightBottomRound,
                imageViewHeight,
                leteftBottomRound,
                leftTopRound,
                rightTopRound
            )
        )
}

// The blocking Glide request runs on IOScope; a failed load resumes with a 1x1 bitmap.
suspend fun glideWithBitmap(url: Any): Bitmap? {
    // suspendCoroutine requires a single resume, and each branch of the try below resumes exactly
    // once.
    return suspendCoroutine { it ->
        IOScope.launch {
            try {
                val bitmap = Glide.with(App.getContext())
                    .asBitmap()
                    .load(url)
                    .submit().get()
                // get() blocks the IO thread until the load finishes; a failed or interrupted load
                // throws and goes to the catch.
                it.resume(bitmap)
            } catch (e: Exception) {
                // The result is a non-null 1x1 bitmap, so despite the Bitmap? return type, callers
                // cannot detect a failure by checking for null.
                it.resume(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565))
            }
        }
    }
}

/**
 * Works like glideWithBitmap, but override asks Glide for a bitmap sized to w by h (150 by 150 by
 * default), and quality is set as the BitmapEncoder compression option.
 */
suspend fun glideWithSizeBitmap(url: Any, w: Int = 150, h: Int = 150, quality: Int = 80): Bitmap? {
    return suspendCoroutine { it ->
        IOScope.launch {
            try {
                val bitmap = Glide.with(App.getContext())
                    .asBitmap()
                    .load(url)
                    .override(w, h)
                    .set(BitmapEncoder.COMPRESSION_QUALITY, quality)
                    .submit().get()
                it.resume(bitmap)
            } catch (e: Exception) {
                // Failure again yields a 1x1 bitmap rather than null.
                it.resume(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565))
            }
        }
    }
}

// Only reads from the cache; resumes with null when nothing is cached or the load fails.
suspend fun glideWithThumbBitmap(
    url: Any,
    w: Int = 150,
    h: Int = 150,
    quality: Int = 80
): Bitmap? {
    val bitmap = suspendCoroutine<Bitmap?> { it ->
        IOScope.launch {
            try {
                // The request uses w, h and quality, so a cache hit only occurs for an entry
                // stored under those values.
                val result = Glide.with(App.getContext())
                    .asBitmap()
                    .load(url)
                    .override(w, h)
                    .set(BitmapEncoder.COMPRESSION_QUALITY, quality)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .onlyRetrieveFromCache(true)
                    .submit().get()
                it.resume(result)
            } catch (e: Exception) {
                // Unlike the other helpers, this one resumes with null, so a caller can tell a
                // cache miss or failure apart from a loaded thumbnail.
                it.resume(null)
            }
        }
    }
    return bitmap
}
