/*
 * Wraps Glide in a singleton that loads images into an ImageView from an ImageOptions bundle, and
 * also clears caches, pauses, resumes and preloads requests. Every entry point that takes a host
 * or view goes through getRequestManager, which picks a Glide RequestManager to match the host's
 * lifecycle state. loadImage resets the shared requestOptions field, builds a RequestBuilder from
 * the typed source, fills requestOptions from the bundle (cache, priority, drawables, size,
 * format, transformations), then applies it with a 5 second HTTP timeout and starts the load into
 * the view.
 */
package com.quanoto.pet.infra.glide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Preconditions
import com.quanoto.pet.infra.glide.transformation.BlurTransformation
import com.quanoto.pet.infra.glide.transformation.BorderTransformation
import com.quanoto.pet.infra.glide.transformation.CircleWithBorderTransformation
import com.quanoto.pet.infra.glide.transformation.GrayscaleTransformation
import com.quanoto.pet.infra.glide.transformation.RoundedCornersTransformation

import java.io.File
import java.net.URL

object GlideImageLoader {
    /**
     * Shared by every loadImage call and replaced with a fresh RequestOptions at the start of each
     * one, so settings from an earlier load are not carried over.
     */
    private var requestOptions: RequestOptions? = null

    @JvmStatic
    fun cleanImg(host: Any?, view: ImageView) {
        // The request manager comes from the view's context and host is not read; any exception is
        // printed and swallowed, so a failed clear never reaches the caller.
        try {
            getRequestManager(view.context).clear(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //需在后台线程调用
    suspend fun clearDiskCache(context: Context) {
        // suspend does not switch threads here, so the caller's coroutine context decides the
        // thread, and Glide requires clearDiskCache to run off the main thread.
        Glide.get(context).clearDiskCache()
    }

    @JvmStatic
    fun clearImage(context: Context, view: ImageView?) {
        Glide.get(context).run {
            // view!! throws a NullPointerException when no view is passed, even though the
            // parameter is nullable.
            requestManagerRetriever.get(context).clear(view!!)
        }
    }

    @JvmStatic
    fun clearMemory(context: Context) {
        // Glide requires clearMemory to run on the main thread.
        Glide.get(context).clearMemory()
    }

    //根据宿主类型获取RequestManager
    private fun getRequestManager(host: Any?): RequestManager {
        // Each branch avoids handing Glide a host whose lifecycle has ended; a null or unsupported
        // host reaches else and throws.
        return when (host) {
            is Context -> {
                // A destroyed or finishing Activity falls back to the application context, so the
                // load is not tied to a dead lifecycle; any other Context is used directly.
                if (host is Activity && (host.isDestroyed || host.isFinishing)) Glide.with(host.applicationContext) else Glide.with(host)
            }
            is Activity -> {
                if (host.isDestroyed || host.isFinishing) {
                    Glide.with(host.applicationContext)
                } else {
                    Glide.with(host.applicationContext)
                }
            }
            is FragmentActivity -> {
                if (host.isDestroyed || host.isFinishing) {
                    Glide.with(host.applicationContext)
                } else {
                    Glide.with(host)
                }
            }
            is android.app.Fragment -> {
                val activity = host.activity
                // An added fragment with a live activity gets a lifecycle-bound manager; otherwise
                // the activity's application context is used, and a missing activity throws.
                if (host.isAdded && activity != null && !activity.isFinishing) {
                    Glide.with(host)
                } else {
                    host.activity?.applicationContext?.let { Glide.with(it) }
                            ?: throw NullPointerException("Fragment activity is null")
                }
            }
            is Fragment -> {
                val activity = host.activity
                // This branch also requires that the fragment is not detached; otherwise its own
                // context is used, and a null context throws.
                if (host.isAdded && activity != null && !activity.isFinishing && !host.isDetached) {
                    Glide.with(host)
                } else {
                    host.context?.let { Glide.with(it) }
                            ?: throw NullPointerException("Fragment context is null")
                }
            }
            is View -> {
                Glide.with(host)
            }
            else -> {
                throw NullPointerException("not support")
            }
        }
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadImage(options: ImageOptions) {

        val context = options.context
        // Both checks throw before any state changes, so a missing context or view leaves
        // requestOptions as it was.
        Preconditions.checkNotNull(context, "Context is required")
        Preconditions.checkNotNull(options.imageView, "ImageView is required")

        requestOptions = RequestOptions()
        // The context from the bundle goes through the Context branch of getRequestManager, so a
        // finishing Activity loads through the application context.
        val requestManager = getRequestManager(context)

        //类型控制
        if (options.isGif) {
            requestManager.apply {
                asGif()
            }
        }

        //加载目标
        val requestBuilder: RequestBuilder<Drawable> = when (val any = options.res) {
            is String -> requestManager.load(any)
            is Bitmap -> requestManager.load(any)
            is Drawable -> requestManager.load(any)
            is Uri -> requestManager.load(any)
            is URL -> requestManager.load(any)
            is File -> requestManager.load(any)
            is Int -> requestManager.load(any)
            is ByteArray -> requestManager.load(any)
            else -> requestManager.load(options.res)
        }

        //全局属性
        requestOptions?.run {
            //加载策略
            diskCacheStrategy(when (options.diskCacheStrategy) {
                // Used as an expression, so the when must cover every DiskCache constant, and a
                // new constant will not compile until it is mapped here.
                ImageOptions.DiskCache.NONE -> DiskCacheStrategy.NONE
                ImageOptions.DiskCache.ALL -> DiskCacheStrategy.ALL
                ImageOptions.DiskCache.RESOURCE -> DiskCacheStrategy.RESOURCE
                ImageOptions.DiskCache.DATA -> DiskCacheStrategy.DATA
                ImageOptions.DiskCache.AUTOMATIC -> DiskCacheStrategy.AUTOMATIC
            })

            //加载优先级
            priority(when (options.priority) {
                ImageOptions.LoadPriority.IMMEDIATE -> Priority.IMMEDIATE
                ImageOptions.LoadPriority.HIGH -> Priority.HIGH
                ImageOptions.LoadPriority.NORMAL -> Priority.NORMAL
                ImageOptions.LoadPriority.LOW -> Priority.LOW
            })

            //内存缓存
            skipMemoryCache(options.skipMemoryCache)

            //占位
            val drawableOptions = options.drawableOptions

            //占位图
            if (drawableOptions.placeHolderDrawable != null) {
                // A Drawable wins over a resource id, and an id of 0 means none is set; the error
                // and fallback pairs below follow the same rule.
                placeholder(drawableOptions.placeHolderDrawable)
            } else if (drawableOptions.placeHolderResId != 0) {
                placeholder(drawableOptions.placeHolderResId)
            }

            //错误图
            if (drawableOptions.errorDrawable != null) {
                this.error(drawableOptions.errorDrawable!!)
            } else if (drawableOptions.errorResId != 0) {
                this.error(drawableOptions.errorResId)
            }

            //异常图
            if (drawableOptions.fallbackDrawable != null) {
                // Glide shows the fallback when the model is null, so a null res in the bundle
                // reaches this drawable.
                fallback(drawableOptions.fallbackDrawable)
            } else if (drawableOptions.fallbackResId != 0) {
                fallback(drawableOptions.fallbackResId)
            }

            //加载尺寸
            options.size?.let {
                this.override(it.width, it.height)
            }
            // Set after the size override, so the original-size override replaces it: a size of
            // 200x200 with isShowOriginal set loads at full resolution.
            if (options.isShowOriginal) {
                this.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            }

            //质量
            format(when (options.format) {
                // Any other config, for example ALPHA_8, maps to DecodeFormat.DEFAULT.
                Bitmap.Config.ARGB_8888 -> DecodeFormat.PREFER_ARGB_8888
                Bitmap.Config.RGB_565 -> DecodeFormat.PREFER_RGB_565
                else -> DecodeFormat.DEFAULT
            })

            //GIF 资源渲染为Bitmap
            if (!options.isAnim)
                set(GifOptions.DISABLE_ANIMATION, true)

            //自定义属性图片处理
            /* Bitmap#scrWidth、scrHeight 和要裁剪的view#width、height，取一个crop到以短边，缩放以长边 */
            if (options.centerCrop)
                centerCrop()
            /* Bitmap#scrWidth、scrHeight 和要裁剪的view#width、height，取一个crop到以长边，缩放以短边 */
            if (options.isFitCenter)
                fitCenter()

            //自定义transform
            if (!(options.isCircle || options.isRoundedCorners))
                // A plain border is added only when neither circle nor rounded corners is on,
                // because those transformations draw the border themselves from the same width and
                // color.
                if (options.borderWidth > 0)
                    transform(
                            BorderTransformation(options.borderWidth, options.borderColor)
                    )
            if (options.isCircle)
                transform(
                        CircleWithBorderTransformation(options.borderWidth, options.borderColor)
                )
            if (options.isRoundedCorners) {
                // FIT_CENTER, CENTER_INSIDE, CENTER and CENTER_CROP get a center crop before the
                // corners are rounded; FIT_XY, MATRIX, FIT_START and FIT_END get the rounding
                // alone.
                val centerCrop: CenterCrop? = when (options.imageView?.scaleType) {
                    ImageView.ScaleType.FIT_CENTER,
                    ImageView.ScaleType.CENTER_INSIDE,
                    ImageView.ScaleType.CENTER,
                    ImageView.ScaleType.CENTER_CROP -> {
                        CenterCrop()
                    }
                    else -> null
                }
                if (centerCrop == null) {
                    transform(RoundedCornersTransformation(
                            options.roundRadius,
                            0,
                            options.cornerType,
                            options.borderWidth,
                            options.borderColor))
                } else {
                    // The vararg transform applies both in order as one transformation: the crop
                    // first, then the rounded corners on the cropped bitmap.
                    transform(
                            centerCrop,
                            RoundedCornersTransformation(
                                    options.roundRadius,
                                    0,
                                    options.cornerType,
                                    options.borderWidth,
                                    options.borderColor))
                }
            }
            if (options.isBlur)
                // The view was checked non-null at entry, so the !! here cannot fail.
                transform(BlurTransformation(options.imageView!!.context,
                        options.blurRadius,
                        options.blurSampling))
            if (options.isGray)
                transform(GrayscaleTransformation())
            if (options.transformation != null)
                transform(*options.transformation!!)
            if (options.isGif) {
                // optionalTransform applies CenterInside only to resource types it supports, and
                // does not throw for others.
                optionalTransform(CenterInside())
            }
        }

        //连接超时时间
        requestOptions?.run {
            // The HTTP timeout is 5 * 1000 = 5000 ms, and into() starts the load and replaces any
            // earlier request on the view.
            requestBuilder.apply(this)
                    .set(HttpGlideUrlLoader.TIMEOUT, 5 * 1000)
                    .into(options.imageView!!)
        }

    }

    @JvmStatic
    fun pauseRequests(host: Any?) {
        // Paired with resumeRequests; both resolve the host the same way, so the same host maps to
        // the same manager.
        getRequestManager(host).pauseRequests()
    }

    @JvmStatic
    fun preloadImage(host: Any?, url: String?) {
        // preload() without a size loads at the original size into the caches without a view, and
        // DiskCacheStrategy.ALL keeps both the source data and the decoded resource on disk.
        getRequestManager(host).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .run {
                    preload()
                }
    }

    @JvmStatic
    fun resumeRequests(host: Any?) {
        getRequestManager(host).resumeRequests()
    }
}
