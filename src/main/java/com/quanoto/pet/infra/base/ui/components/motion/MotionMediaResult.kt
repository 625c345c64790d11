package com.quanoto.pet.infra.base.ui.components.motion

import android.net.Uri
import android.os.Bundle

/**
 * 检测结果数据类
 * @property type 媒体类型
 * @property staticImage 静态图URI
 * @property video 可选视频部分URI
 * @property durationMs 视频时长（毫秒）
 * @property metadata 原始元数据
 */
data class MotionMediaResult(
    val type: MotionMediaType,
    val staticImage: Uri,
    val video: Uri?,
    val durationMs: Long = 0,
    val metadata: Bundle = Bundle()
)
