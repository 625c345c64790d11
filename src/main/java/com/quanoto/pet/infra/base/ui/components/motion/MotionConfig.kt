package com.quanoto.pet.infra.base.ui.components.motion

/**
 * 视图配置类
 * @property enableAnimation 是否启用动画
 * @property autoPlayOnTouch 触摸时是否自动播放
 * @property loopVideo 视频是否循环播放
 * @property maxCacheSize 最大缓存大小，单位字节
 */
data class MotionConfig(
    val enableAnimation: Boolean = true,
    val autoPlayOnTouch: Boolean = false,
    val loopVideo: Boolean = true,
    val maxCacheSize: Long = 100 * 1024 * 1024 // 100MB
)
