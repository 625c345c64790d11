package com.quanoto.netlib.oss.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * OSS文件路径生成工具类
 * 用于生成阿里云OSS存储的对象键（objectKey）
 */
object ObjectKeyGenerator {

    // 日期格式化器 - 精确到秒的格式
    private val FILE_NAME_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault())

    // 日期格式化器 - 仅日期的格式
    private val FILE_NAME_DATE_FORMAT2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * 生成OSS对象键的核心方法
     *
     * @param prefix 主路径，如"diary/images", "user/profile"等
     * @param suffix 文件扩展名，如".jpg", ".mp3"等
     * @param includeTimeStamp 是否在文件名中包含时间戳
     * @param customPrefix 自定义文件名前缀，如diaryId或userId
     * @return 生成的OSS对象键
     */
    fun generate(
        prefix: String = "uploads",
        suffix: String = ".tmp",
        includeTimeStamp: Boolean = true,
        customPrefix: String? = null
    ): String {
        // Resulting key shape: prefix/yyyy-MM-dd/filename, for example
        // "images/2024-05-01/_<uuid>.jpg" when no custom prefix or timestamp is used.
        val objectKey = StringBuilder()

        // 添加主路径和当前日期子目录
        objectKey.append("${prefix}/")
        // Date() is read separately here and again for the timestamp, so a call made across
        // midnight can give a folder date that differs from the file-name date.
        objectKey.append("${FILE_NAME_DATE_FORMAT2.format(Date())}/")

        // 添加文件名部分
        if (customPrefix != null) {
            // 文件名格式: {customPrefix}_{UUID}{suffix}
            objectKey.append("${customPrefix}_${UUID.randomUUID()}${suffix}")
        } else {
            // 文件名格式: {timestamp}_{UUID}{suffix} 或 _{UUID}{suffix}
            if (includeTimeStamp) {
                // The format contains colons, for example "2024-05-01_13:45:09", so the file name
                // holds ':' characters.
                objectKey.append("${FILE_NAME_DATE_FORMAT.format(Date())}")
            }
            // The random UUID keeps two keys made in the same second, or with the same custom
            // prefix, from colliding.
            objectKey.append("_${UUID.randomUUID()}${suffix}")
        }

        return objectKey.toString()
    }

    /**
     * 生成日记图片的OSS对象键
     *
     * @param diaryId 日记ID
     * @return 日记图片的OSS对象键
     */
    fun generateDiaryImageKey(diaryId: String): String {
        // customPrefix is passed as "<diaryId>.jpg", so the name becomes
        // "<diaryId>.jpg_<uuid>.jpg". Because a custom prefix is set, includeTimeStamp has no
        // effect.
        return generate(
            prefix = "diary/images",
            suffix = ".jpg",
            includeTimeStamp = false,
            customPrefix = "${diaryId}.jpg"
        )
    }

    /**
     * 生成训练音频的OSS对象键
     *
     * @param userId 用户ID
     * @return 训练音频的OSS对象键
     */
    fun generateTrainAudioKey(userId: String): String {
        // The file name becomes "<userId>.jpg_<uuid>.mp3", with the custom prefix ending in ".jpg"
        // and the suffix being ".mp3".
        return generate(
            prefix = "train/audio",
            suffix = ".mp3",
            includeTimeStamp = false,
            customPrefix = "${userId}.jpg"
        )
    }

    /**
     * 生成宠物信息图片的OSS对象键
     *
     * @return 宠物信息图片的OSS对象键
     */
    fun generatePetKey(): String {
        // There is no custom prefix, so the timestamp is kept, for example
        // "pet/profile/<date>/<date>_<time>_<uuid>.jpg".
        return generate(
            prefix = "pet/profile",
            suffix = ".jpg"
        )
    }


    /**
     * 生成音频文件的OSS对象键
     *
     * @param suffix 文件扩展名，默认为.mp3
     * @param customPrefix 自定义文件名前缀，可选
     * @return 音频文件的OSS对象键
     */
    fun generateAudioKey(suffix: String = ".mp3", customPrefix: String? = null): String {
        return generate(
            prefix = "audios",
            suffix = suffix,
            customPrefix = customPrefix
        )
    }

    /**
     * 生成视频文件的OSS对象键
     *
     * @param suffix 文件扩展名，默认为.mp4
     * @param customPrefix 自定义文件名前缀，可选
     * @return 视频文件的OSS对象键
     */
    fun generateVideoKey(suffix: String = ".mp4", customPrefix: String? = null): String {
        return generate(
            prefix = "videos",
            suffix = suffix,
            customPrefix = customPrefix
        )
    }

    /**
     * 生成图片文件的OSS对象键
     *
     * @param suffix 文件扩展名，默认为.jpg
     * @param customPrefix 自定义文件名前缀，可选
     * @return 图片文件的OSS对象键
     */
    fun generateImageKey(suffix: String = ".jpg", customPrefix: String? = null): String {
        return generate(
            prefix = "images",
            suffix = suffix,
            customPrefix = customPrefix
        )
    }

    /**
     * 生成用户头像的OSS对象键
     *
     * @param customPrefix 自定义文件名前缀，可选
     * @return 用户头像的OSS对象键
     */
    fun generateAvatarKey(customPrefix: String? = null): String {
        return generate(
            prefix = "user/profile",
            suffix = ".jpg",
            customPrefix = customPrefix
        )
    }

    /**
     * 生成IM消息文件的OSS对象键
     *
     * @param chatType 消息类型：1-音频，2-图片，4-视频
     * @return IM消息文件的OSS对象键
     */
    fun generateImKey(chatType: Int): String {
        // Any chatType other than 1, 2 or 4 falls back to the audio folder.
        val path = when (chatType) {
            1 -> "messages/audio" // 音频消息
            2 -> "messages/image" // 图片消息
            4 -> "messages/video" // 视频消息
            else -> "messages/audio"
        }

        // The extension must match the folder chosen above. Unknown types get ".m4a", which agrees
        // with the audio fallback.
        val ext = when (chatType) {
            1 -> ".m4a" // 音频文件
            2 -> ".jpg" // 图片文件
            4 -> ".mp4" // 视频文件
            else -> ".m4a"
        }

        // With no timestamp and no custom prefix, the file name is "_<uuid><ext>", starting with
        // an underscore.
        return generate(path, ext, false)
    }
}
