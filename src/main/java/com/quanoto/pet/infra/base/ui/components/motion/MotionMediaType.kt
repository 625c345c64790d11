package com.quanoto.pet.infra.base.ui.components.motion

/**
 * 多格式视频类型
 */
enum class MotionMediaType {
    /**
     * UNKNOWN means the media could not be opened or read. STATIC_IMAGE means it was read but no
     * motion check matched.
     */
    UNKNOWN,
    STATIC_IMAGE,
    GIF,                  // 原生GIF
    ANIMATED_WEBP,        // 动图WebP
    GOOGLE_MOTION_PHOTO,  // Google动态照片
    VIVO_DUAL_FILE,       // vivo双文件格式
    OPPO_O_LIVE,          // OPPO OLive
    XIAOMI_MICRO_VIDEO,   // 小米微视频
    IOS_LIVE_PHOTO,       // iOS Live Photo
    HARMONY_OS_MOTION     // 鸿蒙动态照片
}
