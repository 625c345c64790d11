/*
 * Wraps Glide image loading behind a single stateless object. Every loadX helper copies its
 * arguments into an ImageOptions and passes it to GlideImageLoader.loadImage through
 * loadImageOptions. The helpers differ only in which options they preset. The rest handles cache
 * clearing, a path-based GIF check, and saving a bitmap to app storage and then to MediaStore.
 * getBitmap and getFile fetch a resource into a CustomTarget and report the result through a
 * listener callback.
 */
package com.quanoto.pet.infra.glide

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.glide.ImageOptions.CornerType
import com.quanoto.pet.infra.glide.ImageOptions.DiskCache
import com.quanoto.pet.infra.glide.ImageOptions.DrawableOptions
import com.quanoto.pet.infra.glide.ImageOptions.LoadPriority
import com.quanoto.pet.infra.glide.ImageOptions.OverrideSize
import com.quanoto.pet.infra.glide.listener.OnDownloadPicListener
import com.quanoto.pet.infra.glide.listener.OnFileResourceListener
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageLoadUtil {

    fun setDefault() {}

    /**
     * 加载图片
     * @param res file,String,Bitmap,Drawable,ResId,url,uri
     * @param size 自定义大小
     * @param showOriginal 是否显示原始图片，为false时，展示ImageView容器内的缩放后的图片
     * @param placeHolderResId 占位图
     * @param roundedCorners 是否设置圆角
     *
     */
    fun loadImageOptions(
        context: Context,
        res: Any?,
        imageView: ImageView?,
        @DrawableRes placeHolderResId: Int = DrawableOptions.DEFAULT.placeHolderResId,
        placeHolderDrawable: Drawable? = DrawableOptions.DEFAULT.placeHolderDrawable,
        @DrawableRes errorResId: Int = DrawableOptions.DEFAULT.errorResId,
        errorDrawable: Drawable? = DrawableOptions.DEFAULT.errorDrawable,
        @DrawableRes fallbackResId: Int = DrawableOptions.DEFAULT.fallbackResId,
        fallbackDrawable: Drawable? = DrawableOptions.DEFAULT.fallbackDrawable,
        skipMemoryCache: Boolean = false,
        diskCacheStrategy: DiskCache = DiskCache.AUTOMATIC,
        priority: LoadPriority = LoadPriority.NORMAL,
        thumbnail: Float = 0f,
        thumbnailUrl: Any? = null,
        size: OverrideSize? = null,
        anim: Boolean = true,
        showOriginal: Boolean = false,
        gif: Boolean = false,
        crossFade: Boolean = false,
        circle: Boolean = false,
        gray: Boolean = false,
        fitCenter: Boolean = false,
        centerCrop: Boolean = false,
        format: Bitmap.Config? = null,
        borderWidth: Int = 0,
        @ColorInt borderColor: Int = 0,
        blur: Boolean = false,
        blurRadius: Int = 25,
        blurSampling: Int = 4,
        roundedCorners: Boolean = false,
        roundRadius: Int = 0,
        cornerType: CornerType = CornerType.ALL,
        vararg transformation: Transformation<Bitmap>,
    ) {
        // Copies each argument one-to-one into a fresh ImageOptions, so every call builds its own
        // options object and nothing carries over between loads. The drawable defaults come from
        // DrawableOptions.DEFAULT, so a caller who omits them gets those values.
        val imageOptions = ImageOptions().apply {
            //设置上下文
            this.context = context
            //资源
            this.res = res
            // 控件
            this.imageView = imageView
            // 图片占位
            this.placeHolderResId = placeHolderResId
            // 占位的drawable
            this.placeHolderDrawable = placeHolderDrawable
            // 加载出错
            this.errorResId = errorResId
            // error的drawable
            this.errorDrawable = errorDrawable
            // 请求URL为空
            this.fallbackResId = fallbackResId
            // fallback的drawable
            this.fallbackDrawable = fallbackDrawable
            // 交叉淡入
            this.crossFade = crossFade
            // 跳过内存缓存
            this.skipMemoryCache = skipMemoryCache
            // 显示动画
            this.anim = anim
            // gif
            this.gif = gif
            // 硬盘缓存策略
            this.diskCacheStrategy = diskCacheStrategy
            // 加载的优先级
            this.priority = priority
            // 缩略图缩放的比列
            this.thumbnail = thumbnail
            // 加载缩略图URL
            this.thumbnailUrl = thumbnailUrl
            // 重置图片的大小
            this.size = size
            // 圆形
            this.circle = circle
            // 高斯模糊
            this.blur = blur
            // Blur radius and sampling are copied even when blur is false, so their defaults (25
            // and 4) are always present in the options.
            this.blurRadius = blurRadius
            this.blurSampling = blurSampling
            // 是否灰度化
            this.gray = gray
            // 图片的中心区域占满imageView
            this.centerCrop = centerCrop
            // 图片完整的展示在imageView
            this.fitCenter = fitCenter
            // 位图格式
            this.format = format
            // 圆角边框
            this.borderWidth = borderWidth
            // The border width and color arrive here in whatever unit the caller used. Only
            // loadRoundCornerAndBorderImage converts the width with dp2px; loadCircleImage and
            // loadBorderImage pass it through unchanged.
            this.borderColor = borderColor
            // 圆角加边框
            this.roundedCorners = roundedCorners
            // The round-corner helpers pass a radius already converted from dp with dp2px, so
            // values that come through them are in pixels.
            this.roundRadius = roundRadius
            this.cornerType = cornerType

            // 自定义的变化
            this.transformation = transformation
            //是否显示原始大小的图片，false：以ImageView的大小截图图片的大小，默认为false
            this.showOriginal = showOriginal
        }
        // Every load in this object ends at this single call, so any change to how the options are
        // applied belongs in GlideImageLoader.
        GlideImageLoader.loadImage(imageOptions)
    }

    /**
     * 加载图片
     * @param res 图片路径
     * @param imageView 目标
     */
    fun loadImage(res: Any, imageView: ImageView){
        // The context comes from the view itself. The safe call skips the whole load when that
        // context is null.
        imageView.context?.let {
            loadImageOptions(
                context = it,
                res = res,
                imageView = imageView
            )
        }

    }

    /**
     * 加载图片
     * @param context
     * @param res 图片路径
     * @param imageView 目标
     */
    fun loadImage(context: Context, res: Any?, imageView: ImageView?) {
        // Only context, resource and view are set. Everything else takes the loadImageOptions
        // defaults: AUTOMATIC disk cache, NORMAL priority, anim true and no transforms.
        loadImageOptions(
            context = context,
            res = res,
            imageView = imageView
        )
    }

    /**
     * 加载图片
     * @param context
     * @param res 图片路径
     * @param imageView 目标
     * @param placeHolderResId 占位图
     * @param errorResId 错误的占位图
     * @param size 自定义大小
     */
    fun loadImage(
        context: Context,
        res: Any?,
        imageView: ImageView?,
        @DrawableRes @RawRes placeHolderResId: Int = 0,
        @DrawableRes @RawRes errorResId: Int = placeHolderResId,
        anim: Boolean = true,
        size: OverrideSize? = null
    ) {
        // errorResId defaults to placeHolderResId, so passing only a placeholder reuses it as the
        // error image. Note that the placeholder default here is 0, not DrawableOptions.DEFAULT.
        loadImageOptions(
            context = context,
            res = res,
            imageView = imageView,
            placeHolderResId = placeHolderResId,
            errorResId = errorResId,
            anim = anim,
            size = size
        )
    }

    /**
     * 加载图片，带缓存
     * @param context
     * @param res 图片路径
     * @param imageView 目标
     * @param placeHolderResId 占位图
     * @param errorResId 错误的占位图
     */
    fun loadImageWithCache(
        context: Context,
        res: Any?,
        imageView: ImageView?,
        @DrawableRes @RawRes placeHolderResId: Int = 0,
        @DrawableRes @RawRes errorResId: Int = placeHolderResId,
    ) {
        // Differs from loadImage only in requesting DiskCache.ALL instead of AUTOMATIC.
        loadImageOptions(
            context = context,
            res = res,
            imageView = imageView,
            placeHolderResId = placeHolderResId,
            errorResId = errorResId,
            diskCacheStrategy = DiskCache.ALL
        )
    }

    /**
     * 加载GIF图片，不使用占位图
     * @param imageView 目标
     */
    fun loadGif(
        context: Context, res: Any?, imageView: ImageView?,
        @DrawableRes placeHolderResId: Int = DrawableOptions.DEFAULT.placeHolderResId,
    ) {
        // Sets gif = true and anim = true. errorResId is not passed, so it takes the
        // DrawableOptions.DEFAULT value.
        loadImageOptions(
            context = context, res = res, imageView = imageView,
            placeHolderResId = 0,
            anim = true, gif = true
        )
    }

    /**加载圆形图片
     * @param context
     * @param res 图片路径
     * @param imageView 目标
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     * @param placeHolderResId 占位图
     */
    fun loadCircleImage(
        context: Context, res: Any?, imageView: ImageView?,
        borderWidth: Int = 0,
        @ColorInt borderColor: Int = 0,
        @DrawableRes placeHolderResId: Int = DrawableOptions.DEFAULT.placeHolderResId,
    ) {
        // circle = true, and the placeholder also serves as the error image. The border values are
        // forwarded without any dp conversion.
        loadImageOptions(
            context = context,
            res = res,
            imageView = imageView,
            placeHolderResId = placeHolderResId,
            errorResId = placeHolderResId,
            circle = true,
            borderWidth = borderWidth,
            borderColor = borderColor
        )
    }

    /**
     * 加载带边框的图片
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     * @param placeHolderResId 占位图
     */
    fun loadBorderImage(
        context: Context, res: Any?, imageView: ImageView?,
        borderWidth: Int = 0,
        @ColorInt borderColor: Int = 0,
        @DrawableRes placeHolderResId: Int = DrawableOptions.DEFAULT.placeHolderResId,
    ) {
        // Same preset as loadCircleImage but without circle, so the border wraps the image in its
        // normal shape.
        loadImageOptions(
            context = context,
            res = res,
            imageView = imageView,
            placeHolderResId = placeHolderResId,
            errorResId = placeHolderResId,
            borderWidth = borderWidth,
            borderColor = borderColor
        )
    }

    /**
     * 加载灰度图片
     * @param imageView 目标
     * @param placeHolderResId 占位图
     */
    fun loadGrayImage(
        context: Context, res: Any?, imageView: ImageView?,
        @DrawableRes placeHolderResId: Int = DrawableOptions.DEFAULT.placeHolderResId,
    ) {
        // gray = true, and the placeholder doubles as the error image.
        loadImageOptions(
            context = context,
            res = res,
            imageView = imageView,
            placeHolderResId = placeHolderResId,
            errorResId = placeHolderResId,
            gray = true
        )
    }


    /**
     * 加载模糊图片
     * @param imageView 目标
     * @param placeHolderResId 占位图
     */
    fun loadBlurImage(
        context: Context, res: Any?, imageView: ImageView?,
        blurRadius: Int = 25,
        blurSampling: Int = 4,
        @DrawableRes placeHolderResId: Int = DrawableOptions.DEFAULT.placeHolderResId,
    ) {
        // blur = true. The default radius 25 and sampling 4 match the loadImageOptions defaults,
        // so omitting them changes nothing.
        loadImageOptions(
            context = context,
            res = res,
            imageView = imageView,
            placeHolderResId = placeHolderResId,
            errorResId = placeHolderResId,
            blur = true,
            blurRadius = blurRadius,
            blurSampling = blurSampling
        )
    }

    /**
     * 加载圆角图
     * @param radius 圆角半径,单位dp
     * @param cornerType 圆角类型
     */
    fun loadRoundCornerImage(
        context: Context,
        res: Any?,
        imageView: ImageView?,
        radius: Int = 0,
        cornerType: CornerType = CornerType.ALL,
        @DrawableRes placeHolderResId: Int = DrawableOptions.DEFAULT.placeHolderResId,
        @DrawableRes errorResId: Int = DrawableOptions.DEFAULT.errorResId,
        showOriginal: Boolean = false,
        fitCenter: Boolean = false
    ) {
        // Rounded corners switch on only for a positive radius. For example, radius 0 gives
        // roundedCorners = false and roundRadius 0, while radius 8 gives roundedCorners = true and
        // roundRadius = 8.dp2px().
        loadImageOptions(
            context = context,
            res = res,
            imageView = imageView,
            placeHolderResId = placeHolderResId,
            errorResId = errorResId,
            showOriginal = showOriginal,
            fitCenter = fitCenter,
            roundedCorners = radius > 0,
            roundRadius = radius.dp2px(),
            cornerType = cornerType
        )
    }

    /**
     * 加载圆角边框图片
     * @param roundRadius 圆角半径，单位dp
     * @param borderWidth 边框宽度，单位dp
     * @param borderColor 边框颜色
     * @param placeHolderResId 占位图
     */
    fun loadRoundCornerAndBorderImage(
        context: Context,
        res: Any?,
        imageView: ImageView?,
        roundRadius: Int = 0,
        borderWidth: Int = 0,
        @ColorInt borderColor: Int = 0,
        @DrawableRes placeHolderResId: Int = DrawableOptions.DEFAULT.placeHolderResId
    ) {
        // Both the radius and the border width are converted from dp here. CornerType.ALL_BORDER
        // is fixed, so the corner type cannot be chosen.
        loadImageOptions(
            context = context,
            res = res,
            imageView = imageView,
            placeHolderResId = placeHolderResId,
            errorResId = placeHolderResId,
            roundedCorners = roundRadius > 0,
            roundRadius = roundRadius.dp2px(),
            borderWidth = borderWidth.dp2px(),
            borderColor = borderColor,
            cornerType = CornerType.ALL_BORDER
        )
    }

    /**
     * 加载指定大小的图片
     * @param width 宽度
     * @param height 高度
     * @param placeHolderResId 占位图
     */
    fun loadResizeImage(
        context: Context,
        res: Any?,
        imageView: ImageView?,
        width: Int,
        height: Int,
        @DrawableRes @RawRes placeHolderResId: Int = DrawableOptions.DEFAULT.placeHolderResId
    ) {
        // Width and height go into OverrideSize without any check.
        loadImageOptions(
            context = context,
            res = res,
            imageView = imageView,
            placeHolderResId = placeHolderResId,
            errorResId = placeHolderResId,
            size = OverrideSize(width, height)
        )
    }

    /**
     * 清除GIF图片
     */
    fun cleanGif(context: Context, imageView: ImageView) {
        // Delegates to GlideImageLoader.cleanImg for the given view.
        GlideImageLoader.cleanImg(context, imageView)
    }

    /**
     * 清除内存缓存
     */
    fun clearMemory(context: Context) {
        // Glide requires clearMemory to run on the main thread, so call this from UI code.
        Glide.get(context).clearMemory()
    }

    /**
     * 清除磁盘缓存
     */
    suspend fun clearDiskCache(context: Context) = withContext(Dispatchers.IO) {
        // Glide requires clearDiskCache to run off the main thread. withContext(Dispatchers.IO)
        // moves it there and suspends the caller until it finishes.
        Glide.get(context).clearDiskCache()
    }

    /**
     * 本地/网络是否为动图,简单判断路径中是否包含.gif或.GIF
     * 如果碰到文件后缀名错误的情况的话
     * 可能会导致Gif检测失败
     */
    fun isGifByPath(urlOrPath: String): Boolean {
        // The check is a case-sensitive substring test on the whole string, so query text counts
        // too. "a.gif?w=100" and "a.GIF" match; "a.Gif" does not.
        return urlOrPath.contains(".GIF") || urlOrPath.contains(".gif") || urlOrPath.contains("..gif&")
    }

    /**
     * 保存位图
     * @param saveFileName 保存文件名称
     * @param suffix 后缀
     * @return File
     */
    fun saveToAlbum(
        context: Context,
        bitmap: Bitmap?,
        saveFileName: String = "pic",
        suffix: String = "png"
    ): File? {
        // Stays null when bitmap is null, so a null bitmap returns null without touching storage.
        var file1: File? = null
        bitmap?.let {
            // The target is a Download folder under the app-specific external files directory, not
            // the shared public one.
            val file = File(context.getExternalFilesDir(null), "Download")
            // mkdir creates just this one folder level, and its result is not checked.
            if (!file.exists()) {
                file.mkdir()
            }

            // Everything from the first dot onward is replaced by the suffix. For example,
            // "photo.v2" with "jpg" becomes "photo.jpg", and the default "pic" becomes "pic.png".
            val fileName =
                if (saveFileName.contains(".")) "${saveFileName.removeRange(saveFileName.indexOf("."), saveFileName.length)}.$suffix" else "${saveFileName}.$suffix"

            // A file already present with the same name is overwritten, because FileOutputStream
            // truncates by default.
            file1 = File(file, fileName)

            try {
                val fileOutputStream = FileOutputStream(file1)
                // PNG is chosen only when the suffix equals "png" ignoring case. Any other suffix,
                // such as "webp", gets JPEG data under that name. Quality 100 has no effect on PNG
                // output.
                it.compress(
                    if ("png".equals(
                            suffix,
                            true
                        )
                    ) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100,
                    fileOutputStream
                )
                // Closing before the decode below ensures the written bytes are on disk when the
                // file is read back.
                fileOutputStream.close()
                // 显示到相册
                val newBitmap = BitmapFactory.decodeFile(file1!!.absolutePath)
                // Decodes the saved file and inserts a second copy into MediaStore, titled with
                // the file name. The returned value is not used.
                MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    newBitmap,
                    file1!!.name,
                    null
                )
                // 提醒扫描更新
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(file1)
                intent.data = uri
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                // Any failure here, including the MediaStore insert, returns null, even if the
                // file was already written.
                e.printStackTrace()
                return null
            }
        }

        // Returns the file in the app folder, not the MediaStore copy.
        return file1
    }

    /**
     * 获取bitmap
     *
     * @param context   上下文
     * @param url       url 图片地址
     */
    @SuppressLint("CheckResult")
    fun getBitmap(context: Context, url: Any?, listener: OnDownloadPicListener){
        // Glide.with(context) ties the request to that context's lifecycle, so the callback may
        // never arrive if the context is destroyed first. url is passed unchanged to Glide's load.
        val builder = Glide.with(context)
            .asDrawable()
            .load(url)
        // CustomTarget built without a size loads at the original size (Target.SIZE_ORIGINAL), so
        // large images are not scaled down.
        builder.into(object : CustomTarget<Drawable>(){
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?
            ) {
                // Only a BitmapDrawable result carries a bitmap. A GIF or vector source gives
                // another Drawable type, which is reported through listener.onFail.
                val bm = (resource as? BitmapDrawable)?.bitmap
                if (bm == null) {
                    listener.onFail()
                    return
                }
                listener.onSuccess(bm)
            }
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // A failed load reaches the same onFail as a non-bitmap result, so the listener
                // cannot tell the two cases apart.
                listener.onFail()
            }
            // The target keeps no reference to drop. The bitmap handed to onSuccess belongs to
            // Glide and must not be used after the request is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

        })
    }

    /**
     * 获取File
     *
     * @param context   上下文
     * @param url       url 图片地址
     */
    @SuppressLint("CheckResult")
    fun getFile(context: Context, url: Any?, listener: OnFileResourceListener){
        // asFile yields the file in Glide's disk cache for the source, downloading it first if
        // needed.
        val builder = Glide.with(context)
            .asFile()
            .load(url)
        // On failure the listener gets a null file, so a caller waiting for a file still gets an
        // answer.
        builder.into(object : CustomTarget<File>(){
            override fun onResourceReady(resource: File, transition: Transition<in File>?
            ) {
               // This is Glide's cache file, so it can disappear when the disk cache is cleared,
               // for example by clearDiskCache. Copy it if it must persist.
               listener.onFileResource(resource)
            }
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                listener.onFileResource(null)
            }
            // Nothing is held here, so clearing needs no cleanup.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

        })
    }
}
