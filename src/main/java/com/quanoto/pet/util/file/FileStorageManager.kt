/*
 * Keeps the application context once init is called and builds app-specific external directories
 * for images, videos and audio, creating each one the first time it is asked for. Temp files get
 * fixed prefixes and suffixes inside those directories. Every getter goes through getPrivateDir,
 * so all of them throw IllegalStateException until init has run.
 */
package com.quanoto.pet.util.file

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File

@SuppressLint("StaticFieldLeak")
object FileStorageManager {

    private lateinit var context: Context
    
    fun init(context: Context) {
        // The application context is kept instead of the caller's, so this singleton does not hold
        // on to an activity.
        this.context = context.applicationContext
    }
    
    private fun checkInitialized() {
        if (!::context.isInitialized) {
            throw IllegalStateException("FileStorageManager not initialized")
        }
    }

    // 1. 使用应用私有目录
    fun getPrivateDir(): File {
        checkInitialized()
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! turns
        // that into a NullPointerException here.
        return context.getExternalFilesDir(null)!!
    }

    // 2. 获取图片目录
    fun getImageDir(): File {
        val dir = File(getPrivateDir(), "images")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    // 3. 获取视频目录
    fun getVideoDir(): File {
        val dir = File(getPrivateDir(), "videos")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    // 4. 获取音频目录
    fun getAudioDir(): File {
        val dir = File(getPrivateDir(), "audios")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    // 5. 使用 MediaStore 保存到公共目录（Android 10+）
    @RequiresApi(Build.VERSION_CODES.Q)
    fun getPublicDownloadDir(): Uri {
        return MediaStore.Downloads.EXTERNAL_CONTENT_URI
    }

    // 6. 创建临时文件
    fun createTempImageFile(): File {
        // createTempFile adds a random part between prefix and suffix so repeated calls don't
        // collide; the empty file is created on disk and is not deleted automatically.
        return File.createTempFile("image_", ".jpg", getImageDir())
    }

    fun createTempVideoFile(): File {
        return File.createTempFile("video_", ".mp4", getVideoDir())
    }

    fun createTempAudioFile(): File {
        return File.createTempFile("audio_", ".mp3", getAudioDir())
    }
}
