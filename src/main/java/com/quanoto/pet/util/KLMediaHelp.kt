/*
 * Helps with picked media: it classifies a LocalMedia by its mime type, and it extracts a video
 * frame into a JPEG in the app cache on an IO coroutine. The cover path, or null on any failure,
 * is handed to the callback on the main thread, so the callback can update views directly.
 */
package com.quanoto.pet.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object KLMediaHelp {
    /**
     * 判断媒体是否为图片（类型值 1 表示图片）
     */
    fun isImage(media: LocalMedia): Boolean {
        return PictureMimeType.getMimeType(media.mimeType) == 1
    }

    /**
     * Returns immediately. A fresh scope is made on each call and never returned, so the caller
     * has no handle to cancel the work.
     */
    fun saveVideoCoverAsync(mediaPath: String, context: Context, callback: (String?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {// 使用协程
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(mediaPath)

                // The time argument is in microseconds, so this asks for the frame closest to one
                // second into the video.
                val bitmap = retriever.getFrameAtTime(1_000_000)// 获取第一秒的帧
                if (bitmap == null) {
                    withContext(Dispatchers.Main) {
                        callback(null)
                    }
                    return@launch
                }

                // Each call creates a new, uniquely named file, and nothing here deletes older
                // covers.
                val file = File.createTempFile("video_cover_", ".jpg", context.cacheDir)

                val outputStream = FileOutputStream(file)
                // A null frame is reported as null above, before any temp file is created.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)// 压缩并写入文件
                outputStream.flush()
                outputStream.close()

                withContext(Dispatchers.Main) {
                    callback(file.absolutePath)
                }
            } catch (e: Exception) {
                e.printStackTrace()// 打印错误日志
                withContext(Dispatchers.Main) {
                    callback(null)
                }
            } finally {
                retriever.release()
            }
        }
    }
}
