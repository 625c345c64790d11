/*
 * Wraps Glide in preset image requests grouped by use. ForNormal builds full-colour ARGB_8888
 * requests with full disk caching and cross-fades. ForList builds cheaper RGB_565 requests with
 * GIF animation turned off, for list cells of fixed size. Utils handles clearing caches, pausing
 * requests and bitmap callbacks. Each loader takes the same path: build a RequestOptions, add a
 * placeholder only when a non-zero resource id is passed, apply it to a Glide request bound to the
 * given context, and send the result to the ImageView. glideWithThumbBitmap turns a blocking Glide
 * fetch on the IO scope into a suspend call.
 */
package com.quanoto.pet.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.IOScope

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

/**
 * Glide工具类
 *
 * 提供优化的图片加载API，支持：
 * 1. 提高大列表加载速度
 * 2. 提高正常使用加载体验
 */
object GlideUtils {
    /**
     * 常规场景图片加载
     *
     */
    object ForNormal {
        /**
         * 加载GIF图片
         *
         */
        fun loadGif(
            context: Context,
            url: String?,
            imageView: ImageView,
            placeholderRes: Int = 0
        ) {
            // DATA caches only the downloaded source bytes, so the GIF is decoded again from disk
            // rather than stored as a re-encoded result.
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .format(DecodeFormat.PREFER_ARGB_8888)

            // A resource id of 0 means no placeholder; otherwise the same drawable is shown while
            // loading and after a failure, here and in every loader below.
            if (placeholderRes != 0) {
                requestOptions.placeholder(placeholderRes).error(placeholderRes)
            }

            Glide.with(context)
                .asGif()
                .load(url)
                .apply(requestOptions)
                .into(imageView)

        }

        /**
         * 加载普通图片，可选淡入动画
         */
        fun load(
            context: Context,
            url: String?,
            imageView: ImageView,
            placeholderRes: Int = 0,
            crossFade: Boolean = true
        ) {
            // ALL keeps both the source and the center-cropped result on disk, so a repeat load at
            // the same size skips decoding and transforming.
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .centerCrop()

            if (placeholderRes != 0) {
                requestOptions.placeholder(placeholderRes).error(placeholderRes)
            }

            // The builder is held so the 300 ms cross-fade is attached only when crossFade is
            // true; otherwise the image appears at once.
            val builder = Glide.with(context)
                .load(url)
                .apply(requestOptions)

            (if (crossFade) builder.transition(DrawableTransitionOptions.withCrossFade(300)) else builder)
                .into(imageView)
        }

        /**
         * 优化的圆角图片加载，适合作为列表和头像
         */
        fun loadRounded(
            context: Context,
            url: String?,
            imageView: ImageView,
            cornerRadius: Int = 12,
            placeholderRes: Int = 0
        ) {
            // CenterCrop runs before RoundedCorners so the corners are cut on the cropped edges
            // the view actually shows; cornerRadius is in pixels, so the default 12 is 12 px at
            // any screen density.
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .transform(
                    CenterCrop(),
                    RoundedCorners(cornerRadius)
                )

            if (placeholderRes != 0) {
                requestOptions.placeholder(placeholderRes).error(placeholderRes)
            }

            // Unlike ForNormal.load, the 300 ms cross-fade here cannot be turned off.
            Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(imageView)
        }

        /**
         * 预加载图片
         */
        fun preload(context: Context, url: String?) {
            // No target is given, so the image is fetched at its original size into Glide's
            // caches, letting a later load of the same URL skip the network.
            Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload()
        }

        /**
         * 加载大图优化（使用采样率）
         *
         */
        fun loadLargeImage(
            context: Context,
            url: String?,
            imageView: ImageView,
            thumbnailUrl: String? = null,
            placeholderRes: Int = 0
        ) {
            // fitCenter scales the whole image to fit inside the view and keeps its aspect ratio,
            // instead of cropping it.
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .fitCenter()

            if (placeholderRes != 0) {
                requestOptions.placeholder(placeholderRes).error(placeholderRes)
            }

            // 使用缩略图
            val thumbnail = thumbnailUrl?.let {
                // The thumbnail request is capped at 100 x 100 so it decodes quickly; a null
                // thumbnailUrl leaves thumbnail null and the main request runs alone.
                Glide.with(context)
                    .load(it)
                    .apply(RequestOptions().override(100, 100))
            }

            // Glide shows the thumbnail until the full image is ready, then cross-fades to it over
            // 500 ms.
            Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .thumbnail(thumbnail)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .into(imageView)
        }
    }

    /**
     * 大列表图片加载
     *
     * 适用于每个item图片尺寸固定的情况
     */
    object ForList {
        /**
         * 加载列表图片（通用场景）
         */
        fun load(
            context: Context,
            url: String?,
            imageView: ImageView,
            placeholderRes: Int = 0
        ) {
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha: a 300 x 300 cell takes
            // 180,000 bytes instead of 360,000. AUTOMATIC lets Glide pick what to store on disk
            // from the data source.
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .apply {
                    val options = this
                    // With animation disabled, a GIF URL shows a still frame rather than animating
                    // inside the list.
                    options.set(GifOptions.DISABLE_ANIMATION, true)
                    options.centerCrop()
                }

            if (placeholderRes != 0) {
                requestOptions.placeholder(placeholderRes).error(placeholderRes)
            }

            Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView)
        }

        /**
         * 加载正方形缩略图
         */
        fun loadThumbnail(
            context: Context,
            url: String?,
            imageView: ImageView,
            size: Int = 200,
            placeholderRes: Int = 0
        ) {
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .apply {
                    val options = this
                    options.set(GifOptions.DISABLE_ANIMATION, true)
                    // override fixes the decoded size whatever the view measures; the default 200
                    // gives a 200 x 200 bitmap after center-crop.
                    options.override(size, size)
                    options.centerCrop()
                }

            if (placeholderRes != 0) {
                requestOptions.placeholder(placeholderRes).error(placeholderRes)
            }

            Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView)
        }

        /**
         * 加载圆形列表图片
         */
        fun loadCircle(
            context: Context,
            url: String?,
            imageView: ImageView,
            placeholderRes: Int = 0
        ) {
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .apply {
                    val options = this
                    options.set(GifOptions.DISABLE_ANIMATION, true)
                    // circleCrop cuts the image to the circle centred in it, in place of the
                    // center-crop the other list loaders use.
                    options.circleCrop()
                }

            if (placeholderRes != 0) {
                requestOptions.placeholder(placeholderRes).error(placeholderRes)
            }

            Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView)
        }

        /**
         * 加载圆角列表图片
         */
        fun loadRounded(
            context: Context,
            url: String?,
            imageView: ImageView,
            cornerRadius: Int = 8,
            placeholderRes: Int = 0
        ) {
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(false)
                .apply {
                    val options = this
                    options.set(GifOptions.DISABLE_ANIMATION, true)
                    // As in ForNormal.loadRounded, cropping comes before rounding; the radius
                    // default here is 8 px.
                    options.transform(
                        CenterCrop(),
                        RoundedCorners(cornerRadius)
                    )
                }

            if (placeholderRes != 0) {
                requestOptions.placeholder(placeholderRes).error(placeholderRes)
            }

            Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView)
        }
    }

    /**
     * 工具方法
     *
     * 提供图片加载的辅助功能
     */
    object Utils {
        /**
         * 清除ImageView的图片加载
         *
         * 释放资源，避免内存泄漏
         */
        fun clear(context: Context, imageView: ImageView) {
            // Cancels any pending request for this view and hands the resource it held back to
            // Glide for reuse.
            Glide.with(context).clear(imageView)
        }

        /**
         * 清除内存缓存
         *
         */
        fun clearMemory(context: Context) {
            // Glide requires this call on the main thread.
            Glide.get(context).clearMemory()
        }

        /**
         * 清除磁盘缓存（后台执行）
         *
         */
        fun clearDiskCache(context: Context) {
            // Glide rejects clearDiskCache on the main thread, so it runs on a new plain thread,
            // and this method returns before clearing has finished.
            Thread(Runnable {
                Glide.get(context).clearDiskCache()
            }).start()
        }

        /**
         * 暂停加载
         *
         */
        fun pause(context: Context) {
            // Pauses the requests of the RequestManager tied to this context; they stay paused
            // until resume is called with the same context.
            Glide.with(context).pauseRequests()
        }

        /**
         * 恢复加载
         *
         */
        fun resume(context: Context) {
            Glide.with(context).resumeRequests()
        }

        /**
         * 获取Bitmap
         *
         * 注意：回调会在主线程执行
         */
        fun getBitmap(
            context: Context,
            url: String?,
            onSuccess: (Bitmap) -> Unit,
            onError: (() -> Unit)? = null
        ) {
            // A CustomTarget built without a size asks for the original size, so a large image
            // gives an equally large bitmap.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        onSuccess(resource)
                    }

                    // Both a clear and a failure report through onError; after a clear, the bitmap
                    // passed to onSuccess must no longer be used.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        onError?.invoke()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        onError?.invoke()
                    }
                })
        }
    }

    /**
     * 在IO协程中同步获取缩略图Bitmap，失败时返回null
     */
    suspend fun glideWithThumbBitmap(
        url: Any,
        sourceVideo: Boolean = false,
        width: Int = 150,
        height: Int = 150,
        quality: Int = 80
    ) = suspendCoroutine {
        // submit().get() blocks its thread until Glide finishes, so the work runs on the IO scope
        // while the caller stays suspended.
        IOScope.launch {
            try {
                // TARGET_FRAME 0 asks the video decoder for the frame at time 0 microseconds, so a
                // video source yields its first frame, forced to width x height, 150 x 150 by
                // default.
                val options = RequestOptions()
                    .set(VideoDecoder.TARGET_FRAME, 0L)
                    .override(width,height)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(false)

                // Video sources keep their source data on disk; other sources skip both caches, so
                // each call fetches and decodes again. quality sets the compression BitmapEncoder
                // uses when writing a bitmap to disk.
                val glideUrl = if (sourceVideo) {
                    Glide.with(App.getContext()).asBitmap().load(url)
                        .override(width, height)
                        .set(BitmapEncoder.COMPRESSION_QUALITY, quality)
                        .apply(options).submit().get()
                } else {
                    Glide.with(App.getContext()).asBitmap().load(url)
                        .override(width, height)
                        .set(BitmapEncoder.COMPRESSION_QUALITY, quality)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .submit().get()
                }
                it.resume(glideUrl)
            } catch (e: Exception) {
                // Any failure, including a failed or interrupted get(), resumes with null instead
                // of throwing to the caller.
                it.resume(null)
            }
        }
    }

}
