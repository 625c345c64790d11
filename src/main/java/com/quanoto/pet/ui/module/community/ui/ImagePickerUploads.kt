/*
 * Uploads one picked media file to OSS as an extension of ImagePickerActivity. For a video, it
 * first makes a cover frame and uploads it, and VideoCoverUploadCollector stores the cover URL on
 * the MediaItem. Only then does the main file upload start. UploadResultCollector handles the main
 * upload's results; the caller shares results, hasError and finished across the whole batch, so
 * one set serves all items.
 */
package com.quanoto.pet.ui.module.community.ui

import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.third.oss.OssUploadResult
import com.quanoto.pet.ui.module.community.model.MediaItem

import kotlin.jvm.internal.Ref

/**
 * 上传单条媒体：视频时先上传封面并回写 mediaItem，再上传主文件并通过 Flow 回调收集
 */
internal suspend fun ImagePickerActivity.uploadMediaItem(
    isVideo: Boolean,
    filePath: String,
    mediaItem: MediaItem,
    type: Int,
    objectKey: String,
    results: MutableList<OssUploadResult?>,
    hasError: Ref.BooleanRef,
    finished: Ref.IntRef,
    items: List<MediaItem>,
    onComplete: (Boolean, List<OssUploadResult?>) -> Unit
) {
    // 如果是视频，先生成并上传封面
    if (isVideo) {
        val (coverFile, width, height) = generateVideoCoverWithSize(filePath)
        if (coverFile != null) {
            val coverObjectKey = ObjectKeyGenerator.generate("community/image", ".jpg", true)
            OssManager.uploadOthers(
                filePath = coverFile.absolutePath,
                type = 2,
                customFileName = coverObjectKey
            ).collect(VideoCoverUploadCollector(mediaItem))
        }
        // The size is written even when no cover file was produced, because it comes from the same
        // call.
        mediaItem.fileWidth = width
        mediaItem.fileHeight = height
    }
    // 上传主文件（视频或图片）
    OssManager.uploadOthers(
        filePath = filePath,
        type = type,
        customFileName = objectKey
    ).collect(UploadResultCollector(results, hasError, finished, items, onComplete))
}
