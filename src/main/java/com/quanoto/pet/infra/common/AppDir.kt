/*
 * Returns absolute paths for app-private folders, creating each folder if it is missing: h5offline
 * under internal files, and images, video and voice under cache. App.context must be set first.
 */
package com.quanoto.pet.infra.common

import java.io.File

object AppDir {
  fun h5OfflineDir(): String {
    val filePath = App.context.filesDir.absolutePath + "/h5offline"
    val file = File(filePath)
    // This check runs on every call, so a cache folder deleted by the system is recreated on the
    // next lookup.
    if (!file.exists()) {
      file.mkdirs()
    }
    return file.absolutePath
  }

  fun imageCacheDir(): String {
    val filePath = App.context.cacheDir.absolutePath + "/images"
    val file = File(filePath)
    if (!file.exists()) {
      file.mkdirs()
    }
    return file.absolutePath
  }

  fun videoCacheDir(): String {
    val filePath = App.context.cacheDir.absolutePath + "/video"
    val file = File(filePath)
    if (!file.exists()) {
      file.mkdirs()
    }
    return file.absolutePath
  }

  fun voiceCacheDir(): String {
    val filePath = App.context.cacheDir.absolutePath + "/voice"
    val file = File(filePath)
    if (!file.exists()) {
      file.mkdirs()
    }
    return file.absolutePath
  }


}
