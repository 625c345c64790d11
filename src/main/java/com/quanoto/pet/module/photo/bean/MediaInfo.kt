/*
 * Holds one captured media file's path, pixel size, MIME type and optional duration.
 */
package com.quanoto.pet.module.photo.bean

data class MediaInfo(
    val filePath: String,   // 文件路径
    val width: Int,         // 宽
    val height: Int,        // 高
    val mimeType: String = MimeType.TYPE_IMAGE,
    val duration: Long? = null // 视频或者语音时长
)
