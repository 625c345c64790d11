/*
 * Reads and clears the system clipboard through a ClipboardManager fetched from App.context on
 * every call; reads fall back to an empty string and clearing prints and swallows any exception.
 */
package com.quanoto.pet.infra.common.utils

import android.app.Service
import android.content.ClipData
import android.content.ClipboardManager

import com.quanoto.pet.infra.common.App

object ClipboardUtils {

    /**
     * 获取文本 返回文本，若剪切版为空则返回空字符串，禁止返回null
     */
    val clipboardText: String
        get() {
            val clipboard = App.context.getSystemService(Service.CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboard.hasPrimaryClip()) {
                val temp = clipboard.primaryClip // 获取剪贴板数据
                if (temp != null && temp.itemCount > 0) {
                    // Only the first item's text is read; a null item, null text or empty text all
                    // collapse to "".
                    return ((temp.getItemAt(0)?.text?.toString()) ?: "").takeIf { it.isNotEmpty() }
                            ?: ""
                }
            }
            return ""
        }

    /**
     * 清除文本
     */
    fun clear() {
        val clipboard = App.context.getSystemService(Service.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""))// 清空剪贴板
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
