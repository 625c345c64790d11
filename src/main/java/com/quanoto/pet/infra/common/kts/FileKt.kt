/*
 * Path-string and File helpers for deleting, checking and Base64-encoding files. Each one catches
 * exceptions, prints the stack trace and returns false or an empty string instead of throwing.
 */
@file:JvmName("FileKt")

package com.quanoto.pet.infra.common.kts

import android.util.Base64
import java.io.File

/**
 * 删除文件
 */
public fun String.deleteFile(): Boolean {
    try {
        val file = File(this)
        return if (file.exists()) {
            file.delete()
        } else {
            false
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}

public fun String.deleteDir(): Boolean {
    try {
        val file = File(this)

        if (file.exists()) {
            // walkBottomUp visits children before their directory, so each directory is already
            // empty when its turn comes. An entry counts as done if it is deleted or is already
            // gone. A single failure makes the result false, but the walk still carries on.
            val deletedAll = file.walkBottomUp().fold(true) { deletedAll, it ->
                (it.delete() || !it.exists()) && deletedAll
            }
            return deletedAll
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}

/**
 * Reads the whole file into memory and encodes it with NO_WRAP, so the result is one line with no
 * breaks. An unreadable file gives an empty string.
 */
public fun File.fileToBase64(): String {
    try {
        val content = this.readBytes()
        val base64Content =
            Base64.encodeToString(content, Base64.NO_WRAP)
        return base64Content
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

public fun String.fileExists(): Boolean {
    try {
        val file = File(this)
        return file.exists()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
