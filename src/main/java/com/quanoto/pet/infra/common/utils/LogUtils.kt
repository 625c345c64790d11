package com.quanoto.pet.infra.common.utils

import com.quanoto.pet.infra.log.KLLog

/**
 * 日志工具：转到 KLLog
 */
object LogUtils {
    fun d(msg: String) = KLLog.d(msg)

    fun e(msg: String) = KLLog.e(msg)
}
