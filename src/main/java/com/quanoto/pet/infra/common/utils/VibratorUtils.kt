/*
 * Gives a short haptic pulse through the device vibrator, which is looked up once when the object
 * is first used and cached in a nullable field. On Android 12 and later the vibrator comes from
 * VibratorManager, needs the VIBRATE permission to be granted, and vibrates for the requested
 * duration. On older versions it calls the deprecated millisecond overload. Every failure is
 * logged and swallowed, from a missing context to an exception.
 */
package com.quanoto.pet.infra.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager

import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.log.KLLog

object VibratorUtils {
    /**
     * Resolved once from App._context. If that context is still null at first access, this stays
     * null for the object's lifetime and every call only logs.
     */
    private val vibrator: Vibrator? = try {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                // Android 12+ 使用 VibratorManager
                val vibratorManager = App._context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                vibratorManager?.defaultVibrator
            }
            else -> {
                // Android 12 以下使用传统的 Vibrator
                @Suppress("DEPRECATION")
                App._context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }
        }.also {
            KLLog.d("VoiceRecordHelper", "Vibrator initialized: ${it != null}")
        }
    } catch (e: Exception) {
        KLLog.e("VoiceRecordHelper", "Failed to initialize vibrator", e)
        null
    }

    /**
     * 触发触觉反馈
     * @param duration 震动持续时间（毫秒）
     */
    fun triggerVibrationFeedback(duration: Long = 100) {
        KLLog.d("VoiceRecordHelper" + "-----------------触发震动反馈")
        try {
            vibrator?.let { vibrator ->
                // 先检查设备是否支持震动
                if (!vibrator.hasVibrator()) {
                    KLLog.d("VoiceRecordHelper" + "-----------------设备不支持震动")
                    // Because let is inline, this returns from triggerVibrationFeedback itself and
                    // skips both vibration branches.
                    return
                }

                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        // 检查震动权限
                        App._context?.checkSelfPermission(Manifest.permission.VIBRATE)?.takeIf { it == PackageManager.PERMISSION_GRANTED }?.let {
                            vibrator.vibrate(SystemApiHelper.createOneShotVibration(duration))
                            KLLog.d("VoiceRecordHelper" + "-----------------触发震动1")
                        }?:run {
                            KLLog.d("VoiceRecordHelper" + "-----------------缺少震动权限")
                        }

                    }
                    else -> {
                        // 尝试使用传统方式震动
                        @Suppress("DEPRECATION")
                        vibrator.vibrate(100)
                        KLLog.d("VoiceRecordHelper" + "-----------------触发震动2")
                    }
                }
            }?:run {
                KLLog.d("VoiceRecordHelper" + "-----------------vibrator 为 null")
            }
        } catch (e: Exception) {
            KLLog.e("VoiceRecordHelper","震动反馈异常", e)
        }
    }
}
