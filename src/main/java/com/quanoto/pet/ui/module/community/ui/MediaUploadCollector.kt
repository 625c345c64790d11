/*
 * Collects upload results for a media item's video cover. On a Success it stores the returned
 * attachment URL on the item, and any other result leaves the item unchanged.
 */
package com.quanoto.pet.ui.module.community.ui

import android.util.Log
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.pet.third.oss.OssUploadResult
import com.quanoto.pet.ui.module.community.model.MediaItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * 视频封面上传结果收集器
 */
class MediaUploadCollector(
    private val mediaItem: MediaItem
) : FlowCollector<OssResult<OssUploadResult>> {
    override suspend fun emit(value: OssResult<OssUploadResult>) {
        if (value is OssResult.Success) {
            mediaItem.videoCoverOssUrl = value.data.attachmentsUrl
            Log.d("OSS_UPLOAD", "视频封面上传成功: ${value.data.attachmentsUrl}")
        }
    }
}
