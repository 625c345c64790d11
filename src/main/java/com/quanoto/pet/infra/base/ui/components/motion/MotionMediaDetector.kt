/*
 * Works out which kind of motion or still image a URI holds, on the IO dispatcher. detect reads a
 * 16-byte header once and tests it for GIF and WebP signatures. If neither matches, it runs a
 * fixed chain of file-path, XMP, EXIF-maker and sibling-file checks, and the first one that passes
 * decides the type. Each helper that needs metadata opens the URI again on its own and turns any
 * exception into false. The object holds no state, so calls don't depend on each other.
 */
package com.quanoto.pet.infra.base.ui.components.motion

import android.content.Context
import android.media.ExifInterface
import android.net.Uri
import com.quanoto.pet.infra.base.ui.components.motion.MotionMediaType.*
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 多格式视频检测工具
 * 基于主流格式特征进行动图类型判断
 */
object MotionMediaDetector {
    /**
     * 主检测方法
     * @param uri 媒体URI
     * @param context 应用上下文
     * @return 媒体类型
     */
    suspend fun detect(uri: Uri, context: Context): MotionMediaType = withContext(Dispatchers.IO) {
        try {
            // A provider that returns no stream gives UNKNOWN rather than STATIC_IMAGE, so callers
            // can tell an unreadable URI from an ordinary still image.
            val inputStream = context.contentResolver.openInputStream(uri)
                ?: return@withContext UNKNOWN
            inputStream.use { stream ->
                val header = ByteArray(16)
                // Only this first block of bytes is examined, and the WebP check needs 12 of them,
                // so 16 is enough for both signature tests.
                stream.read(header)

                // Order decides the result: the signature checks run first, so a GIF whose path
                // ends in ".live" is still reported as GIF. The vivo check also runs before the
                // OPPO check.
                return@withContext when {
                    isGif(header) -> GIF
                    isWebP(header) -> ANIMATED_WEBP
                    isIosLivePhoto(uri) -> IOS_LIVE_PHOTO
                    isGoogleMotionPhoto(uri, context) -> GOOGLE_MOTION_PHOTO
                    isXiaomiMicroVideo(uri, context) -> XIAOMI_MICRO_VIDEO
                    isVivoDualFileFormat(uri, context) -> VIVO_DUAL_FILE
                    isOppoLivePhoto(uri, context) -> OPPO_O_LIVE
                    else -> STATIC_IMAGE
                }
            }
        } catch (e: Exception) {
            // Any exception here, such as a permission or missing-file error while opening or
            // reading, gives UNKNOWN.
            UNKNOWN
        }
    }

    // ------------------- GIF检测 -------------------
    /**
     * GIF格式检测
     * 特征：文件头为"GIF87a"或"GIF89a"
     */
    private fun isGif(header: ByteArray): Boolean {
        // The magic is six ASCII bytes, "GIF87a" or "GIF89a", and only byte 4 differs between
        // them.
        if (header.size < 6) return false
        // 检测GIF文件头魔数
        return header[0] == 'G'.code.toByte() &&
            header[1] == 'I'.code.toByte() &&
            header[2] == 'F'.code.toByte() &&
            header[3] == '8'.code.toByte() &&
            (header[4] == '7'.code.toByte() || header[4] == '9'.code.toByte()) &&
            header[5] == 'a'.code.toByte()
    }

    // ------------------- WebP检测 -------------------
    /**
     * WebP格式检测
     * 特征：RIFF容器 + "WEBP"标识
     */
    private fun isWebP(header: ByteArray): Boolean {
        // Bytes 0–3 must read "RIFF" and bytes 8–11 "WEBP". Bytes 4–7 are not checked because they
        // hold the RIFF chunk size, which changes from file to file.
        if (header.size < 12) return false
        // 获取并校验文件头魔数
        return header[0] == 'R'.code.toByte() &&
            header[1] == 'I'.code.toByte() &&
            header[2] == 'F'.code.toByte() &&
            header[3] == 'F'.code.toByte() &&
            header[8] == 'W'.code.toByte() &&
            header[9] == 'E'.code.toByte() &&
            header[10] == 'B'.code.toByte() &&
            header[11] == 'P'.code.toByte()
    }

    // ------------------- Google Motion Photo检测 -------------------
    /**
     * Google Motion Photo格式检测
     * 特征：XMP元数据存在"Camera:MotionPhoto"标识
     */
    private fun isGoogleMotionPhoto(uri: Uri, context: Context): Boolean {
        return try {
            // 提取XMP元数据并检查标识
            val xmpData = extractXmpMetadata(uri, context)
            xmpData?.contains("Camera:MotionPhoto") == true ||
                xmpData?.contains("GCamera:MotionPhoto") == true
        } catch (e: Exception) {
            false
        }
    }

    // ------------------- 小米微视频检测 -------------------
    /**
     * 小米微视频检测
     * 特征：XMP元数据包含MicroVideo标识
     */
    private fun isXiaomiMicroVideo(uri: Uri, context: Context): Boolean {
        return try {
            // 解析XMP扩展元数据
            val xmp = extractXmpMetadata(uri, context)
            xmp?.contains("MicroVideo") == true
        } catch (e: Exception) {
            false
        }
    }

    // ------------------- vivo双文件格式检测 -------------------
    /**
     * vivo双文件格式检测
     * 特征：厂商信息为vivo，或同级目录存在同名视频文件(.mp4/.mov)
     */
    private fun isVivoDualFileFormat(uri: Uri, context: Context): Boolean {
        // This opens its own stream so that ExifInterface reads the file from the start. A missing
        // Make tag becomes "", which fails the brand test and moves on to the sibling-file test.
        return try {
            // 获取品牌信息
            val make = context.contentResolver.openInputStream(uri)?.use { input ->
                ExifInterface(input).getAttribute(ExifInterface.TAG_MAKE)
            } ?: ""
            // 品牌校验
            if (make.contains("vivo", ignoreCase = true)) return true
            // 文件存在性检查
            val baseName = uri.path?.substringBeforeLast('.') ?: return false
            // The sibling check uses the URI path with its last extension removed, for example
            // "/d/IMG_1.jpg" gives "/d/IMG_1", and then looks for "/d/IMG_1.mp4" or "/d/IMG_1.mov"
            // on the file system.
            listOf(".mp4", ".mov").any { extension ->
                File("$baseName$extension").exists()
            }
        } catch (e: Exception) {
            false
        }
    }

    // ------------------- OPPO OLive检测 -------------------
    /**
     * OPPO OLive检测
     * 特征：厂商信息为OPPO，或XMP元数据存在标识
     */
    private fun isOppoLivePhoto(uri: Uri, context: Context): Boolean {
        return try {
            // 品牌校验
            val make = context.contentResolver.openInputStream(uri)?.use { input ->
                ExifInterface(input).getAttribute(ExifInterface.TAG_MAKE)
            } ?: ""
            // The maker match ignores case and looks for the text anywhere in the Make tag, so any
            // photo whose maker contains "oppo" passes before the XMP text is read.
            if (make.contains("OPPO", ignoreCase = true)) return true
            val xmpData = extractXmpMetadata(uri, context)
            xmpData?.contains("O Live Photo") == true || xmpData?.contains("oppo:livephoto") == true
        } catch (e: Exception) {
            false
        }
    }

    // ------------------- iOS Live Photo检测 -------------------
    /**
     * iOS Live Photo检测
     * 特征：.livp/.live扩展名
     */
    private fun isIosLivePhoto(uri: Uri): Boolean {
        // A URI with no path gives false. The suffix match ignores case, so "IMG.LIVP" matches.
        return uri.path?.let {
            it.endsWith(".livp", ignoreCase = true) ||
                it.endsWith(".live", ignoreCase = true)
        } ?: false
    }

    // ------------------- 工具方法 -------------------
    /**
     * 提取XMP元数据（简版实现，当前总是返回null）
     */
    private fun extractXmpMetadata(uri: Uri, context: Context): String? {
        return null
    }
}
