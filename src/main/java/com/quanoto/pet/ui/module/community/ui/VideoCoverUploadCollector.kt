/*
 * Collects the cover-image upload flow for a video. On each Success, it writes the returned
 * attachmentsUrl into the MediaItem's videoCoverOssUrl. Errors and other results are ignored, so
 * the field keeps its earlier value.
 */
package com.quanoto.pet.ui.module.community.ui

import com.quanoto.pet.third.oss.OssResult
import com.quanoto.pet.third.oss.OssUploadResult
import com.quanoto.pet.ui.module.community.model.MediaItem

import kotlinx.coroutines.flow.FlowCollector

/**
 * 视频封面上传结果收集器（上传成功时把封面 URL 写回 mediaItem）
 */
class VideoCoverUploadCollector(
    private val mediaItem: MediaItem
) : FlowCollector<OssResult<OssUploadResult>> {
    override suspend fun emit(coverResult: OssResult<OssUploadResult>) {
        if (coverResult is OssResult.Success) {
            mediaItem.videoCoverOssUrl = coverResult.data.attachmentsUrl
            DebugLogger.debug("视频封面上传成功: ", coverResult.data.attachmentsUrl, "OSS_UPLOAD")
        }
    }
}
