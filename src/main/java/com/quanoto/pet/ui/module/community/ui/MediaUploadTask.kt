/*
 * Uploads one media item from the post editor to object storage and turns the result into an
 * attachment record. It checks the local file, builds an object key and, for videos, first makes a
 * cover frame. That cover is uploaded and its URL and the video size are written back onto the
 * MediaItem. The file itself is then uploaded. The MediaItem is changed along the way and read
 * again to fill the attachment, so the cover step must finish before the attachment is built.
 */
package com.quanoto.pet.ui.module.community.ui

import android.util.Log
import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.pet.third.oss.OssUploadResult
import com.quanoto.pet.ui.module.community.model.MediaItem
import com.quanoto.pet.ui.module.community.model.UploadAttachment
import java.io.File

/**
 * An extension on PostEditActivity so it can call the activity's generateObjectKey and
 * generateVideoCoverWithSize; index is only passed on to key generation.
 */
private suspend fun PostEditActivity.uploadMediaItem(mediaItem: MediaItem, index: Int): UploadAttachment {
    try {
        // 验证源文件是否存在且可读
        Log.d("PostEditActivity", "验证文件: ${mediaItem.name}, 路径: ${mediaItem.path}")
        val sourceFile = File(mediaItem.path)
        // A missing or unreadable file throws before any upload starts, and the outer catch logs
        // it and throws it on.
        if (!sourceFile.exists()) {
            throw IllegalStateException("文件不存在: ${mediaItem.path}")
        }
        if (!sourceFile.canRead()) {
            throw IllegalStateException("文件无法读取: ${mediaItem.path}")
        }
        Log.d("PostEditActivity", "文件验证通过: ${mediaItem.name}, 大小: ${sourceFile.length()} bytes")
        
        // 生成objectKey
        val objectKey = generateObjectKey(mediaItem, index)
        
        Log.d("PostEditActivity", "开始上传文件: ${mediaItem.name}, objectKey: $objectKey")
        
        // 如果是视频，先上传封面
        if (mediaItem.isVideo) {
            // 生成视频封面并获取尺寸
            val coverResult = generateVideoCoverWithSize(mediaItem.path)
            val coverFile = coverResult.first
            // The width and height are stored on the item even when no cover file came back.
            val videoWidth = coverResult.second.toInt()
            val videoHeight = coverResult.third.toInt()
            
            if (coverFile != null) {
                val coverObjectKey = ObjectKeyGenerator.generate(
                    "community/image",
                    ".jpg",
                    true
                )
                
                // A failed cover upload is only logged, not thrown, so the video still uploads and
                // the attachment gets an empty cover URL.
                OssManager.uploadOthers(coverFile.absolutePath, 2, coverObjectKey).collect { result ->
                    when (result) {
                        is OssResult.Loading -> {
                            Log.d("PostEditActivity", "正在上传封面: ${mediaItem.name}")
                        }
                        is OssResult.Success -> {
                            // Both cover fields get the same URL, but the attachment below reads
                            // only videoCoverOssUrl and sends videoCoverUrl empty.
                            mediaItem.videoCoverOssUrl = result.data.attachmentsUrl
                            mediaItem.videoCoverUrl = result.data.attachmentsUrl
                            Log.d("PostEditActivity", "封面上传成功: ${mediaItem.name}")
                        }
                        is OssResult.Error -> {
                            Log.e("PostEditActivity", "封面上传失败: ${mediaItem.name}", result.exception)
                        }
                    }
                }
            }
            
            // 设置视频尺寸
            mediaItem.fileWidth = videoWidth
            mediaItem.fileHeight = videoHeight
        }
        
        // 上传文件本体
        var uploadResult: OssUploadResult? = null
        // Type 2 marks a video and 1 an image, the same codes used for attachmentsType below.
        OssManager.uploadOthers(
            mediaItem.path, 
            if (mediaItem.isVideo) 2 else 1, 
            objectKey
        ).collect { result ->
            when (result) {
                is OssResult.Loading -> {
                    Log.d("PostEditActivity", "正在上传: ${mediaItem.name}")
                }
                is OssResult.Success -> {
                    // Keeps the latest Success; an Error is thrown inside collect, which ends the
                    // flow and skips the attachment.
                    uploadResult = result.data
                    Log.d("PostEditActivity", "上传成功: ${mediaItem.name}, URL: ${result.data.attachmentsUrl}")
                }
                is OssResult.Error -> {
                    Log.e("PostEditActivity", "上传失败: ${mediaItem.name}", result.exception)
                    throw result.exception
                }
            }
        }
        
        // A flow that completes with only Loading results leaves this null, so it throws. Null
        // URL, etag or request id fields become empty strings, and etag and request id are each
        // sent in two fields.
        val uploadedResult = uploadResult ?: throw Exception("上传结果为空")
        
        // 创建UploadAttachment对象
        return UploadAttachment(
            attachmentsUrl = uploadedResult.attachmentsUrl ?: "",
            attachmentsType = if (mediaItem.isVideo) 2 else 1,
            attachmentsEtag = uploadedResult.urlEtag ?: "",
            attachmentsRequestId = uploadedResult.urlRequestId ?: "",
            fileName = mediaItem.name,
            fileSize = mediaItem.size.toInt(),
            mimeType = if (mediaItem.isVideo) "video" else "image",
            fileWidth = mediaItem.fileWidth,
            fileHeight = mediaItem.fileHeight,
            duration = mediaItem.duration.toInt(),
            urlEtag = uploadedResult.urlEtag ?: "",
            urlRequestId = uploadedResult.urlRequestId ?: "",
            videoCoverOssUrl = if (mediaItem.isVideo) (mediaItem.videoCoverOssUrl ?: "") else "",
            videoCoverUrl = "",
            videoCoverEtag = ""
        )
    } catch (e: Exception) {
        // Logs with the item name, then throws the same exception so the caller can still see what
        // failed.
        Log.e("PostEditActivity", "上传文件失败: ${mediaItem.name}", e)
        throw e
    }
}
