/*
 * Shared MIME type strings for captured image, video and audio files.
 */
package com.quanoto.pet.module.photo.bean

/**
 * 拍照、拍视频相关常量
 */
object MimeType {
    const val TYPE_IMAGE = "image/jpeg"   // 图片文件类型
    const val TYPE_VIDEO = "video/mp4"    // 视频类型
    const val TYPE_AUDIO = "audio/mpeg"   // 音频类型
}
