/*
 * Saves images to the album, or runs a handler, only once WRITE_EXTERNAL_STORAGE is held, checked
 * through XXPermissions. When the permission is already held, the work runs at once on the calling
 * thread. Otherwise the work is passed as the first lambda to RequestPermission.requestPermission,
 * and the second lambda, for denial, is empty.
 */
package com.quanoto.pet.infra.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.XXPermissions
import com.quanoto.pet.infra.common.kts.saveToAlbum
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The handler runs either at once or later from the request's callback, so callers must not assume
 * it has run when this returns.
 */
fun FragmentActivity.checkPermission(handler: () -> Unit) {
    if (XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        handler.invoke()
    } else {
        RequestPermission.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            { handler.invoke() },
            // Nothing to do when the permission is denied
            {})
    }
}

/**
 * @receiver 图片位图
 * @param activity 当前可用的FragmentActivity
 * @param fileName 文件保存名称
 * @param relativePath 照片保存的子目录
 * @param quality 照片压缩质量（0-100）
 * @param callback 照片保存成功，URI回调（注：permission为false时，此回调不执行）
 */
@SuppressLint("MissingPermission")
fun Bitmap.saveToAlbumWithAutoRequestPermission(activity: FragmentActivity, fileName: String,
    relativePath: String? = null, quality: Int = 75,
    callback: ((Uri?) -> Unit)? = null) {
    if (XXPermissions.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // This branch saves synchronously on the caller's thread, unlike the request branch below.
        val uri = saveToAlbum(
            activity, fileName, relativePath, quality
        )
        callback?.invoke(uri)
    } else {
        RequestPermission.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            {
                // lifecycleScope is cancelled when the activity is destroyed, so a save that is
                // still pending then is dropped and the callback never fires.
                activity.lifecycleScope.launch {
                    // The save is moved to the IO pool, and the callback resumes on
                    // lifecycleScope's main dispatcher.
                    val uri = withContext(Dispatchers.IO) {
                        saveToAlbum(activity, fileName, relativePath, quality)
                    }
                    callback?.invoke(uri)
                }
            },
            {},
        )
    }
}

/**
 * @receiver 图片输入流
 * @param activity 当前可用的FragmentActivity
 * @param fileName 文件保存名称
 * @param relativePath 照片保存的子目录
 * @param callback 照片保存成功，URI回调（注：permission为false时，此回调不执行）
 */
@SuppressLint("MissingPermission")
fun InputStream.saveToAlbumWithAutoRequestPermission(activity: FragmentActivity,
    fileName: String, relativePath: String?, callback: ((Uri?) -> Unit)? = null) {
    if (XXPermissions.isGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // No quality argument is passed here, unlike the Bitmap overload.
        val uri = saveToAlbum(
            activity, fileName, relativePath
        )
        callback?.invoke(uri)
    } else {
        RequestPermission.requestPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            {
                // Same flow as the Bitmap overload: the save runs off the main thread, and the
                // callback is tied to the activity's lifecycle.
                activity.lifecycleScope.launch {
                    val uri = withContext(Dispatchers.IO) {
                        saveToAlbum(activity, fileName, relativePath)
                    }
                    callback?.invoke(uri)
                }
            },
            {},
        )
    }
}
