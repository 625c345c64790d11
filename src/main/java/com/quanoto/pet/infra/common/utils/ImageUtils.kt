/*
 * Prepares images for upload or display. It shrinks a local file by power-of-two sampling and
 * returns it as Base64 PNG text, reads a content item's size from the media store, and appends
 * resize parameters to http image URLs. Decoding runs a bounds-only pass, picks a sample size from
 * it, then decodes the pixels. The URL helpers skip URLs that already carry their parameter, so
 * repeated calls don't stack it.
 */
package com.quanoto.pet.infra.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * 图片工具类(Kotlin)
 */
object ImageUtils {

    //  - 内部工具方法 -
    /**
     * 计算图片解码时的采样率
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        // Starts at 1 (no shrink) and doubles while half the size still covers the target. For
        // example, 4000x3000 against 800x800 gives halves of 2000x1500, steps to 2, then stops at
        // 4 because 750 < 800, so it returns 2.
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfWidth = width / 2
            val halfHeight = height / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight &&
                (halfWidth / inSampleSize) >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    //  - 公共 API -
    fun convertImageToBase64(path: String?): String? {
        val options = BitmapFactory.Options()
        // Fills outWidth and outHeight without allocating pixels; if the file can't be read, they
        // are not above the target, so the sample size stays 1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)

        // 设置采样的目标宽度和高度
        val width = dp2px(400)
        val height = dp2px(400)

        options.inSampleSize = calculateInSampleSize(options, width, height)
        // Without this reset the second decode would return no bitmap, and the method would return
        // null.
        options.inJustDecodeBounds = false

        val compressedBitmap = BitmapFactory.decodeFile(path, options) ?: return null

        // PNG is lossless, so the quality value 100 has no effect and the output may be larger
        // than the source file.
        val byteArrayOutputStream = ByteArrayOutputStream()
        // 将图片以 PNG 格式写入输出流
        compressedBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)

        // 将压缩后的 Bitmap 转换为 Base64 编码
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
    }

    fun getFileSizeFromUri(context: Context, uri: Uri): Long {
        // Stays 0 when the query gives no cursor, no row or no size column.
        var fileSize: Long = 0

        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.SIZE), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                    if (sizeIndex != -1) {
                        fileSize = cursor.getLong(sizeIndex)
                    }
                }
            }
        return fileSize
    }

    /**
     * @param url  图片url
     * @param size 缩放百分比
     * @return 缩放后的图片url
     */
    fun imageUrlWithScale(url: String?, size: Int = 50, quality: Int = 85): String {
        // A null URL gives an empty string; blank text or text without http is returned unchanged.
        if (url.isNullOrBlank() || !url.contains("http")) return url ?: ""

        return when {
            // 如果已经包含这个字符串，说明已经做过处理，直接返回
            url.contains("imageMogr2/thumbnail") -> url
            else -> {
                val separator = if (url.contains("?")) "&" else "?"
                "$url${separator}imageMogr2/thumbnail/!${size}p/quality/$quality"
            }
        }
    }

    /**
     * 图片参数化
     *
     * @param url                   图片URL
     * @param width                 图片宽度 (必须大于 0)
     * @param height                图片高度 (必须大于 0)
     * @param quality               图片质量
     * @param type                  缩放方式类型
     * @return 参数化后的图片url
     */
    fun imageUrlWithThumbnail(
        url: String?,
        width: Int,
        height: Int,
        quality: Int = 85,
        type: WanXiangScaleType = WanXiangScaleType.WanXiangScaleTypeAspectFit
    ): String {
        // 非法参数直接返回原值（为空时返回空字符串）
        if (width <= 0 || height <= 0 || url.isNullOrBlank() || !url.contains("http")) {
            return url ?: ""
        }

        return when {
            // 若图片已做过此参数处理, 直接返回
            url.contains("imageView2/${type.value}/w/") -> url
            else -> {
                val separator = if (url.contains("?")) "&" else "?"
                buildString {
                    append(url)
                    append(separator)
                    append("imageView2/")
                    append(type.value)
                    append("/w/")
                    append(width)
                    append("/h/")
                    append(height)
                    append("/q/")
                    append(quality)
                }
            }
        }
    }

}
