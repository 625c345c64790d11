/*
 * Formats byte counts as readable sizes and maps numeric type codes (2 image, 3 audio, 4 video) to
 * storage directories and generated file names; any other code falls back to the image directory.
 */
package com.quanoto.pet.util.file

import java.util.Random

object FileUtils {

    fun formatFileSize(bytes: Long): String {
        return when {
            bytes < 1024 -> "$bytes B"
            // For example, 1536 bytes gives 1536 / 1024.0 = 1.5, shown as "1.5 KB"; String.format
            // uses the default locale, so the decimal separator may be a comma.
            bytes < 1024 * 1024 -> String.format("%.1f KB", bytes / 1024.0)
            bytes < 1024 * 1024 * 1024 -> String.format("%.1f MB", bytes / (1024.0 * 1024))
            else -> String.format("%.1f GB", bytes / (1024.0 * 1024 * 1024))
        }
    }

    fun getFilePath(type: Int): String {
        return when (type) {
            2 -> FileStorageManager.getImageDir().absolutePath
            3 -> FileStorageManager.getAudioDir().absolutePath
            4 -> FileStorageManager.getVideoDir().absolutePath
            else -> FileStorageManager.getImageDir().absolutePath
        }
    }

    fun generateName(type: Int): String {
        val timestamp = System.currentTimeMillis()
        // nextInt(9000) yields 0..8999, so the suffix is always four digits, 1000..9999.
        val random = Random().nextInt(9000) + 1000
        
        return when (type) {
            // The space ends the $timestamp template and stays in the name, giving e.g.
            // "image_<millis> _1234.jpg".
            2 -> "image_$timestamp _$random.jpg"
            3 -> "audio_$timestamp _$random.m4a"
            4 -> "video_$timestamp _$random.mp4"
            else -> "image_$timestamp _$random.txt"
        }
    }
}
