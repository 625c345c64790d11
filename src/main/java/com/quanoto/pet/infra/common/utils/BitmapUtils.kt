/*
 * Converts Android bitmaps to and from Base64 strings, byte arrays, files, content Uris, views and
 * drawables, shrinks them for storage or display, and saves them to the shared picture gallery.
 * All helpers are stateless functions on the companion object, so they can be called in any order.
 * Gallery saving splits by SDK level. From Android Q the image goes through a pending MediaStore
 * row, while older releases write a file under the public Pictures/PeiPet folder and ask the media
 * scanner to index it. The Uri helpers resolve content Uris through the DATA column to reach a
 * file path for decoding.
 */
package com.quanoto.pet.infra.common.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.Toast

import androidx.annotation.RequiresApi

import com.quanoto.pet.infra.log.KLLog

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bitmap相关工具类
 */
class BitmapUtils {

    companion object {

        fun base64ToBitmap(base64String: String): Bitmap {
            // Expects a data-URL style input and keeps only the text after the first comma, so
            // "header,payload" yields "payload". A string with no comma makes the [1] index throw.
            val pureBase64Encoded = base64String.split(",")[1]
            val decodedBytes = Base64.decode(pureBase64Encoded, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        }

        @JvmStatic
        fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
            val output = ByteArrayOutputStream()
            // PNG is lossless, so the quality of 100 has no effect and the bytes keep full pixel
            // data and alpha.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
            val result = output.toByteArray()
            try {
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Recycling happens only after the bytes are copied out. When needRecycle is true, the
            // caller must not use bmp again.
            if (needRecycle) {
                bmp.recycle()
            }
            return result
        }

        /**
         * 将bitmap转base64字符串
         *
         * @param bitmap
         */
        fun bitmapToBase64(bitmap: Bitmap): String {
            // 将Bitmap转换为Base64格式的字符串
            val byteArrayOutputStream = ByteArrayOutputStream()
            // JPEG drops alpha, so transparent areas do not survive the round trip. Base64.DEFAULT
            // also inserts line breaks into the returned text.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val imageBytes: ByteArray = byteArrayOutputStream.toByteArray()
            val base64Encoded: String = Base64.encodeToString(imageBytes, Base64.DEFAULT)
            return base64Encoded
        }

        fun bitmapToUri(context: Context,bitmap: Bitmap, filename : String? = null): Uri? {
            // 保存为临时文件
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename ?: "hunyuan_temp.jpg")
            return try {
                val out = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()
                Uri.fromFile(file)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * 压缩图片
         *
         * @param bitmap    bitmap对象
         * @param targetSize 设置压缩到的大小（单位kb）
         * @param format 压缩格式
         */
        suspend fun compressBitmap(bitmap: Bitmap, targetSize: Int = 750, format: CompressFormat = CompressFormat.JPEG): ByteArray? = withContext(Dispatchers.Default){
            // Runs on Dispatchers.Default because each pass re-encodes the whole bitmap.
            val output = ByteArrayOutputStream()
            var quality = 100
            bitmap.compress(format, quality, output)

            // Size is compared in whole KiB by integer division, so with targetSize 750 any output
            // up to 769,023 bytes (768,000 + 1,023) passes. Quality drops by one per pass, so one
            // image may be encoded up to 101 times.
            while (output.toByteArray().size / 1024 > targetSize) {
                output.reset()
                quality -= 1
                // Quality 0 is the last level tried. If that output is still too large, quality
                // reaches -1 and null is returned. PNG ignores quality, so an oversized PNG never
                // shrinks and always ends here.
                val canBreak = quality < 0
                if (canBreak) {
                    return@withContext null
                }
                bitmap.compress(format, quality, output)
            }

            val result = output.toByteArray()
            try {
                output.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // A failing close discards the already encoded bytes and also yields null.
                return@withContext null
            }
            result
        }

        /**
         * Build a Bitmap from the current View Canvas.
         *
         * @param view
         *
         * @return Bitmap
         */
        fun createBitmapFromView(view: View): Bitmap? {
            return try {
                // 防止 0 高度（如果布局未完成，尝试重新测量布局）
                if (view.width <= 0 || view.height <= 0) {
                    // Unspecified specs let the view take its own desired size, and laying it out
                    // at the origin then gives width and height the measured values.
                    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    view.measure(widthMeasureSpec, heightMeasureSpec)
                    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                }

                // 获取尺寸后再次确定
                val w = view.width.coerceAtLeast(1)
                // Bitmap.createBitmap rejects zero dimensions, so a view that still measures 0
                // gets a 1-pixel side instead of an exception.
                val h = view.height.coerceAtLeast(1)

                val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)

                // 1. 如果有背景，先画背景
                // 2. 调用 draw 绘制内容包括但不限于背景
                val background = view.background
                if (background != null) {
                    background.draw(canvas)
                } else {
                    canvas.drawColor(Color.TRANSPARENT)
                }
                view.draw(canvas)

                return bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while measuring, allocating or drawing ends in null rather than an
                // exception to the caller.
                null
            }
        }

        /**
         * The drawable must report positive intrinsic width and height, since they become the
         * bitmap size as given. Non-opaque drawables get ARGB_8888 to keep alpha, while opaque
         * ones use RGB_565, which has half the bytes per pixel and no alpha channel.
         */
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            val config = if (drawable.opacity != PixelFormat.OPAQUE) {
                Bitmap.Config.ARGB_8888
            } else {
                Bitmap.Config.RGB_565
            }
            val bitmap = Bitmap.createBitmap(width, height, config)
            val canvas = Canvas(bitmap)
            // A drawable paints only inside its bounds, so they are set to the full bitmap,
            // replacing any bounds it had before.
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
            return bitmap
        }


        /**
         * 保存图片到图库的通用方法。
         * 适用于 Android P (API 28) 及更低版本（使用 File I/O）和 Android Q (API 29) 及更高版本（使用 MediaStore）。
         *
         * @param context 应用上下文。
         * @param bitmap 要保存的Bitmap对象。
         * @param fileName 保存的文件名（不含后缀，但会根据压缩格式自动添加）。
         * @param format 图片的压缩格式，决定了文件后缀和MIME类型。
         * @return 保存的文件；对于Android Q及以上，无法从Uri获取文件路径或保存失败时返回 null。
         */
        fun saveImageToGallery(context: Context, bitmap: Bitmap, fileName: String, format: CompressFormat = CompressFormat.PNG): File? {
            // The return differs by branch. Before Q a File is always returned, even when writing
            // failed. From Q, null is returned on failure or when no file path can be found.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImageAfterQ(context, bitmap, fileName, format)
            } else {
                saveImageBeforeQ(context, bitmap, fileName, format)
            }
        }

        /**
         * Reads the path from the DATA column of the first row. A null cursor, no row or an empty
         * path all fall through to the warning and return null, and the cursor is closed in
         * finally on every path, including the early return.
         */
        private fun getFileFromUri(context: Context, contentUri: Uri): File? {
            val projection = arrayOf(MediaStore.Images.ImageColumns.DATA)
            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(contentUri, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                    val filePath = cursor.getString(columnIndex)
                    if (!filePath.isNullOrEmpty()) {
                        return File(filePath)
                    }
                }
            } finally {
                cursor?.close()
            }
            KLLog.w("SaveImage", "Could not retrieve file path from Uri: $contentUri. Consider returning the Uri instead for Android Q+.")
            return null
        }

        /**
         * 针对 Android Q (API 29) 及更高版本的保存逻辑。
         * 使用 MediaStore API 将图片保存到 Pictures 目录。
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        private fun saveImageAfterQ(context: Context, bitmap: Bitmap, fileName: String, compressFormat: CompressFormat): File? {
            val contentResolver = context.contentResolver
            val contentValues = ContentValues().apply {
                // DISPLAY_NAME is fileName as given, with no extension appended here, unlike the
                // pre-Q branch.
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                val mimeType = when(compressFormat) {
                    CompressFormat.PNG -> "image/png"
                    CompressFormat.JPEG -> "image/jpeg"
                    CompressFormat.WEBP -> "image/webp"
                    else -> "image/jpeg"
                }
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // 设置图片存储的相对路径（例如：Pictures/PeiPet）
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/PeiPet")
                put(MediaStore.MediaColumns.IS_PENDING, 1) // 标记为待处理，直到保存完成
            }

            var outputStream: OutputStream? = null
            var uri: android.net.Uri? = null
            try {
                // Steps run in this order: insert the pending row, open its stream, compress into
                // it, then clear IS_PENDING and look up a file path.
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                if (uri == null) {
                    KLLog.e("SaveImage", "Failed to create new MediaStore record.")
                    return null
                }

                outputStream = contentResolver.openOutputStream(uri)
                if (outputStream == null) {
                    KLLog.e("SaveImage", "Failed to get output stream.")
                    return null
                }

                // The encoder comes from the stored MIME type: image/png gives PNG, and every
                // other type gives JPEG.
                val formatToUse = if (contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE) == "image/png") CompressFormat.PNG else CompressFormat.JPEG

                if (!bitmap.compress(formatToUse, 100, outputStream)) {
                    KLLog.e("SaveImage", "Failed to compress bitmap.")
                    return null
                }

                // 完成保存后，更新 IS_PENDING 标志，使图片可见
                contentValues.clear()
                // contentValues is cleared first so the update changes only IS_PENDING and does
                // not rewrite the name, type or path.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentResolver.update(uri, contentValues, null, null)
                KLLog.d("SaveImage", "Image saved successfully via MediaStore. Uri: $uri")

                // Attempt to get a File object for the caller
                val savedFile = getFileFromUri(context, uri)
                return savedFile
            } catch (e: IOException) {
                // Only IOException is caught here; other exceptions propagate after finally runs.
                KLLog.e("SaveImage", "Failed to save image using MediaStore", e)
                // 如果插入成功但写入失败，删除记录
                uri?.let { contentResolver.delete(it, null, null) }
                return null
            } finally {
                // Closing in finally covers the early returns and the exception path, and
                // outputStream is still null if insert or openOutputStream failed.
                outputStream?.close()
            }
        }

        /**
         * 针对 Android P (API 28) 及更低版本的保存逻辑。
         * 使用传统的 File I/O，并保存到 Pictures 目录下的子目录。
         */
        private fun saveImageBeforeQ(context: Context, bitmap: Bitmap, fileName: String, compressFormat: CompressFormat): File {
            // Writes into the shared public Pictures/PeiPet folder, creating it on first use.
            val filesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val folder = File(filesDir, "PeiPet")

            if (!folder.exists()) {
                folder.mkdirs()
            }

            // The extension also feeds the scanner MIME type below, so .png gives image/png.
            val extension = when (compressFormat) {
                CompressFormat.PNG -> ".png"
                CompressFormat.JPEG -> ".jpg"
                CompressFormat.WEBP -> ".webp"
                else -> ".jpg"
            }

            // A file with the same name and extension already in the folder is overwritten by
            // FileOutputStream.
            val imagePath = File(folder, "$fileName$extension")
            var fos: FileOutputStream?
            try {
                fos = FileOutputStream(imagePath)
            } catch (e: IOException){
                e.printStackTrace()
                return imagePath // 返回路径（即使文件未成功写入）
            }

            try {
                bitmap.compress(compressFormat, 100, fos)
            } catch (e: IOException){
                fos.close()
                e.printStackTrace()
                return imagePath // 返回路径（即使文件未成功写入）
            } catch (e: Throwable) {
                // Other throwables still close the stream before being rethrown to the caller.
                fos.close()
                throw e
            }

            try {
                // The stream is closed before scanning so the scanner reads a complete file, and
                // scanFile is given no completion callback.
                fos.close()
                // 通知图库更新 (兼容旧版本)
                MediaScannerConnection.scanFile(context, arrayOf(imagePath.absolutePath), arrayOf("image/${extension.substring(1)}"), null)
            } catch (e: IOException){
                e.printStackTrace()
            }

            return imagePath
        }


        fun getBitmapAsScreenSize(path: String, context: Context): Bitmap {
            val windowWidth: Int = context.resources.displayMetrics.widthPixels
            val windowHeight: Int = context.resources.displayMetrics.heightPixels

            val options = BitmapFactory.Options()
            // 获取原始图片的尺寸，但是不加载到内存中
            options.inJustDecodeBounds = true
            // With inJustDecodeBounds set, the call returns no bitmap and only fills outWidth and
            // outHeight.
            BitmapFactory.decodeFile(path, options)

            val originalWidth = options.outWidth
            val originalHeight = options.outHeight
            // 计算出压缩比例
            var sampleSize: Int
            // Both ratios use integer division and the larger one wins. A 4000x3000 image on a
            // 1080x2340 screen gives 3 and 1, so sampleSize 3 is requested.
            sampleSize = if (originalWidth / windowWidth > originalHeight / windowHeight) {
                originalWidth / windowWidth
            } else {
                originalHeight / windowHeight
            }
            // An image no larger than the screen gives 0 for both ratios, which is raised to 1,
            // meaning no subsampling.
            sampleSize = if (sampleSize > 0) sampleSize else 1
            options.inSampleSize = sampleSize
            // 解,inJustDecodeBounds上面设置了true,false表示加载,true下面获取图片的尺寸
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeFile(path, options)
        }


        /**
         * Returns null when the Uri has no readable DATA path, before any decoding.
         */
        fun getBitmapAsScreenSize(uri: Uri, context: Context): Bitmap? {
            val path = getPathFromUri(context, uri) ?: return null
            return getBitmapAsScreenSize(path,context)
        }



        /**
         * Works on a mutable ARGB_8888 copy, so sourceBitmap stays unchanged. Every pixel keeps
         * its red, green and blue values and gets alpha 255. The per-pixel getPixel and setPixel
         * calls make the cost grow with width times height.
         */
        fun removeTransparency(sourceBitmap: Bitmap): Bitmap? {
            // 创建一个新的Bitmap对象，用于存储处理后的图像
            val resultBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
            // 获取图像的宽度和高度
            val width = resultBitmap.width
            val height = resultBitmap.height
            // 遍历图像的每个像素点
            for (x in 0 until width) {
                for (y in 0 until height) {
                    // 获取原始像素的颜色值
                    val pixelColor = resultBitmap.getPixel(x, y)
                    val alpha = Color.alpha(pixelColor)
                    val redValue = Color.red(pixelColor)
                    val blueValue = Color.blue(pixelColor)
                    val greenValue = Color.green(pixelColor)
                    // 设置新的像素颜色
                    val newPixelColor = Color.argb(255, redValue, greenValue, blueValue) // 将alpha设置为255
                    resultBitmap.setPixel(x, y, newPixelColor)
                }
            }
            return resultBitmap
        }

        /**
         * Decodes the whole stream at full size, unlike getBitmapAsScreenSize, and closes the
         * stream after decoding.
         */
        fun getBitmapFromUri(uri: Uri, context: Context): Bitmap? {
            val contentResolver: ContentResolver = context.contentResolver
            val inputStream = contentResolver.openInputStream(uri)
            val bitmap: Bitmap? = BitmapFactory.decodeStream(inputStream)
            inputStream?.close()
            return bitmap
        }

        /**
         * A null uri makes the !! throw, which the catch turns into null like any other query
         * failure. Null is also returned when the cursor has no rows.
         */
        fun getPathFromUri(context: Context, uri: Uri?): String? {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            val contentResolver: ContentResolver = context.contentResolver
            var filePath: String? = null
            var cursor: Cursor? = null
            try {
                // 查询文件
                cursor = contentResolver.query(uri!!, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    filePath = cursor.getString(columnIndex)
                }
            } catch (e: Exception) {
                return null
            } finally {
                cursor?.close()
            }
            return filePath
        }

        /**
         * uri must not be null, since the !! throws outside any catch. Only the header is read, so
         * no pixel memory is allocated, and the array holds width then height.
         */
        fun getImageResolution(context: Context, uri: Uri?): IntArray {
            val contentResolver: ContentResolver = context.contentResolver
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // If no stream can be opened, outWidth and outHeight stay at -1.
            val inputStream: InputStream? = contentResolver.openInputStream(uri!!)
            BitmapFactory.decodeStream(inputStream, null, options)
            inputStream?.close()
            val imageWidth: Int = options.outWidth
            val imageHeight: Int = options.outHeight
            return intArrayOf(imageWidth, imageHeight)
        }

        fun getImageResolution(context: Context, imagePath: String): IntArray {
            val uri: Uri = if (imagePath.startsWith("content:") || imagePath.startsWith("file:")) {
                // 如果是content://或file://格式的URI字符串，直接解析
                Uri.parse(imagePath)
            } else {
                // 否则，作为文件路径处理
                Uri.fromFile(File(imagePath))
            }
            return getImageResolution(context, uri)
        }

        fun savePhoto(mContext: Context, image: Bitmap?, title: String?){
            // insertImage returns null on failure, which is logged and ends the call.
            val url = MediaStore.Images.Media.insertImage(mContext.contentResolver, image,title, "description")
                ?: run {
                    KLLog.e("SaveImage", "Failed to insert image into gallery.")
                    return
                }
            val uri : Uri = Uri.parse(url)
            // Resolves the inserted entry to a file path through FileUtils. Without a path,
            // nothing is scanned and no toast appears.
            val path : String? = FileUtils.getFilePathByContentResolver(mContext,uri)
                ?: run {
                    KLLog.e("SaveImage", "Could not retrieve file path from Uri: $uri")
                    return
                }
            //通知图库更新
            val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val photoUri = FileUtils.getUriForFile(mContext, File(path))
            scannerIntent.data = photoUri
            mContext.sendBroadcast(scannerIntent)
            // The toast is shown only after both the insertion and the path lookup succeeded.
            Toast.makeText(mContext, "已经保存到系统相册", Toast.LENGTH_SHORT).show()
        }

    }

}
