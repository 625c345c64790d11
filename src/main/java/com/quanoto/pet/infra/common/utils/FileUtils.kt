package com.quanoto.pet.infra.common.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/** 文件与 Uri 互转。 */
object FileUtils {
    /** content:// 地址对应的文件路径（查 MediaStore 的 DATA 列），查不到为 null。 */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getFilePathByContentResolver(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
        }

    /** 文件的 Uri：优先应用的 FileProvider（<包名>.fileprovider），没有时用 file://。 */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        runCatching { FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file) }
            .getOrElse { Uri.fromFile(file) }
}
