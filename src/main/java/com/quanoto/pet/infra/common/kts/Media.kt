/*
 * Saves bitmaps and raw streams into the shared Pictures collection, downloads files from URLs,
 * and reads back the size, MIME type or Base64 content of a content URI. Both saveToAlbum variants
 * follow one order: insertMediaImage creates a MediaStore row, outputStream opens it for writing,
 * the bytes are written, and finishPending publishes the item. On Q and later the row is inserted
 * pending under a relative path, and the flag is cleared afterwards. Before Q the code picks a
 * free absolute path itself and records it in an OutputFileTaker, so finishPending can store the
 * size and trigger a media scan. Downloads either stream into a subfolder of the public Download
 * directory with percent callbacks, or are queued with the system DownloadManager.
 */
package com.quanoto.pet.infra.common.kts

import android.app.DownloadManager
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.annotation.RequiresPermission
import com.quanoto.pet.infra.log.KLLog
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val TAG = "MediaKt"

/**
 * On Q and later this is the root of the RELATIVE_PATH. Before Q it names the public directory
 * that files are written into.
 */
private val ALBUM_DIR = Environment.DIRECTORY_PICTURES


/**
 * Used only by downloadFileToDownloadDir. The DownloadManager variant writes straight into
 * Download.
 */
private val DOWNLOAD_SUB_DIR = "peipet"

//文件
@RequiresPermission(value = "android.permission.WRITE_EXTERNAL_STORAGE")
fun File.copyToAlbum(context: Context, fileName: String, subDir: String? = null): Uri? {
    // Returns null before any MediaStore row is created, so an unreadable file leaves nothing
    // behind in the gallery.
    if (!this.canRead() || !this.exists()) {
        KLLog.w(TAG, "check: read file error: $this")
        return null
    }
    // The MIME type and the pre-Q collision handling come from fileName, not from this file's own
    // name or content.
    return inputStream().use { stream -> stream.saveToAlbum(context, fileName, subDir) }
}

//扩展函数版本
suspend fun InputStream.copyToWithProgress(
    out: OutputStream,
    bufferSize: Int = DEFAULT_BUFFER_SIZE,
    totalSize: Int,
    progressCallback: ((Int) -> Unit)? = null
) = withContext(Dispatchers.IO) {
    // The caller's coroutine suspends while the blocking reads and writes run on the IO
    // dispatcher.
    val buffer = ByteArray(bufferSize)
    var bytesRead: Long = 0
    var byteCount: Int
    byteCount = read(buffer)
    while (byteCount >= 0) {
        out.write(buffer, 0, byteCount)
        bytesRead += byteCount
        // The percent is cumulative against totalSize. For example, 512 bytes read of 2048 gives
        // (512 / 2048 * 100).toInt() = 25.
        val progres = (bytesRead * 1f / totalSize * 100).toInt()
        progressCallback?.invoke(progres)
        byteCount = read(buffer)
    }
    // Sent once after end of stream, so listeners get 100 even when truncation left the last
    // in-loop value below it.
    progressCallback?.invoke(100)
    // The total byte count becomes the result of withContext and so the function's return value.
    bytesRead
}

/**
 * Blocks the calling thread on network I/O. Both streams are closed as soon as the callback
 * returns, so the callback must finish reading inside the call.
 */
fun downloadFile(urlStr: String, inputStream: (BufferedInputStream) -> Unit) {
    val url = URL(urlStr)

    url.openConnection().getInputStream().use { input ->
        BufferedInputStream(input).use(inputStream)
    }
}

/**
 * 下载文件到 Download目录  返回该文件的绝对路径
 */
suspend fun downloadFileToDownloadDir(
    urlStr: String,
    fileName: String,
    progressCallback: ((Int) -> Unit)? = null
): String {
    // All network and file work runs on the IO dispatcher, and the absolute path of the written
    // file is the block's result.
    return withContext(Dispatchers.IO) {
        val url = URL(urlStr)
        val connection = url.openConnection()

        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            ?: throw IllegalStateException("Failed to get external storage public directory")

        val peipetDir = File(downloadDir, DOWNLOAD_SUB_DIR)
        // An existing directory is accepted as is; only a failed creation aborts with an
        // exception.
        if (!peipetDir.exists() && !peipetDir.mkdirs()) {
            throw IllegalStateException("Unable to create directory: ${peipetDir.absolutePath}")
        }

        val file = File(peipetDir, fileName)
        // An existing file of the same name is reused. FileOutputStream truncates it, so the old
        // content is replaced rather than appended to.
        if (!file.exists()) {
            file.createNewFile()
        }

        connection.getInputStream().use { input ->
            FileOutputStream(file).use { output ->
                input.copyToWithProgress(
                    out = output,
                    totalSize = connection.contentLength,
                    progressCallback = progressCallback
                )
            }
        }
        file.absolutePath
    }
}
//uri
public fun Uri.fileSize(context: Context): Long {
    // Stays -1 when the query yields no cursor, the cursor has no first row, or any exception is
    // caught.
    var fileSize = -1L
    try {
        val cursor = context.contentResolver.query(this, null, null, null, null) ?: return -1L
        cursor.use {
            val sizeIndex = it.getColumnIndex(MediaStore.MediaColumns.SIZE)
            if (it.moveToFirst()) {
                fileSize = it.getLong(sizeIndex)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return fileSize
}

//比特图
@RequiresPermission(value = "android.permission.WRITE_EXTERNAL_STORAGE")
fun Bitmap.saveToAlbum(
    context: Context,
    fileName: String,
    subDir: String? = null,
    quality: Int = 75
): Uri? {
    val resolver = context.contentResolver
    val outputFileTaker = OutputFileTaker()
    // The MediaStore row is created first; its URI is the destination of the compressed bytes.
    val uri = insertMediaImage(resolver, fileName, subDir, outputFileTaker)
    if (uri == null) {
        KLLog.w(TAG, "insert: error: uri == null")
        return null
    }

    if (this.isRecycled) {
        KLLog.w(TAG, "save: error: bitmap is recycled")
        return null
    }

    // The format follows the file extension, for example "cat.JPG" gives JPEG at quality 75. A
    // null stream yields null, and the bitmap is not compressed.
    return outputStream(uri, resolver)?.use {
        compress(getBitmapFormat(fileName), quality, it)
        finishPending(uri, context, resolver, outputFileTaker.file)
        uri
    }
}

//uri 调用resolver
@RequiresPermission(value = "android.permission.WRITE_EXTERNAL_STORAGE")
fun InputStream.saveToAlbum(
    context: Context,
    fileName: String,
    subDir: String? = null
): Uri? {
    val resolver = context.contentResolver
    val outputFileTaker = OutputFileTaker()
    val uri = insertMediaImage(resolver, fileName, subDir, outputFileTaker)
    if (uri == null) {
        KLLog.w(TAG, "insert: error: uri == null")
        return null
    }
    // The bytes are copied unchanged, so the content should match the extension used for the MIME
    // type. The receiver stream is closed here by use.
    return outputStream(uri, resolver)?.use { stream ->
        this.use { input ->
            input.copyTo(stream, DEFAULT_BUFFER_SIZE)
            finishPending(uri, context, resolver, outputFileTaker.file)
        }
        uri
    }
}

private fun insertMediaImage(resolver: ContentResolver, fileName: String, subDir: String?, outputFileTaker: OutputFileTaker? = null): Uri? {
    val values = ContentValues().apply {
        // The MIME column is set only for a recognised extension; otherwise MediaStore decides it
        // from the row itself.
        val mimeType = getMimeType(fileName)
        if (mimeType != null) {
            put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType)
        }
        // MediaStore date columns hold seconds since the epoch, hence the division of the
        // millisecond clock.
        val time = System.currentTimeMillis() / 1000
        put(MediaStore.MediaColumns.DATE_ADDED, time)
        put(MediaStore.MediaColumns.DATE_MODIFIED, time)
    }

    var uri: Uri
     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // For example, subDir "pets" gives "Pictures/pets", and a null subDir gives plain
        // "Pictures".
        val relativePath = subDir?.let { "$ALBUM_DIR/$it" } ?: ALBUM_DIR
        values.apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            // A pending item stays hidden from other apps until finishPending sets IS_PENDING back
            // to 0.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    } else {
         // 适配Q以前的文件信息
        var dir = Environment.getExternalStoragePublicDirectory(ALBUM_DIR)
        if (subDir != null)
            dir = File(dir, subDir)

        if (!dir.exists() && !dir.mkdirs()) {
            KLLog.e(TAG, "save: error: can't create Pictures directory")
            return null
        }
        // 存在同名文件
        var file = File(dir, fileName)
        val fileBaseName = file.nameWithoutExtension
        val fileExt = file.name.substringAfterLast(".", "")
        var suffix = 1
        var tmpUri = queryMediaImage28(resolver, file.absolutePath)
        while (tmpUri != null) {
            val newName = "$fileBaseName($suffix).$fileExt"
            file = File(dir, newName)

            tmpUri = queryMediaImage28(resolver, file.absolutePath)
            suffix++
        }

        values.apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            val path = file.absolutePath
            KLLog.v(TAG, "save file: $path")
            put(MediaStore.MediaColumns.DATA, path)
        }
        // Hands the chosen file to finishPending, which needs it to record the size after writing.
        outputFileTaker?.file = file

        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    // Returns null if the insert fails; both callers log this and return null.
    return resolver.insert(uri, values)
}

fun Uri.mimeType(context: Context): String {
    val contentResolver = context.contentResolver
    // Falls back to the generic binary type when the resolver reports no type.
    return contentResolver.getType(this) ?: "application/octet-stream"
}

private fun getMimeType(fileName: String): String? {
    // The match ignores case through a ROOT lowercase; unknown extensions return null so no MIME
    // column is written.
    val name = fileName.lowercase(Locale.ROOT)
    if (name.endsWith(".png")) {
        return "image/png"
    } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
        return "image/jpeg"
    } else if (name.endsWith(".webp")) {
        return "image/webp"
    } else if (name.endsWith(".gif")) {
        return "image/gif"
    }
    return null
}

/**
 * Only FileNotFoundException is caught here; other exceptions from the resolver reach the caller.
 */
private fun outputStream(uri: Uri, resolver: ContentResolver): OutputStream? {
    try {
        // Source、Open and return an output stream for writing over the contents of the media item at the given uri.
        return resolver.openOutputStream(uri)
    } catch (e: FileNotFoundException) {
        KLLog.e(TAG, "save: open stream error: $e")
        return null
    }
}

private fun finishPending(uri: Uri, context: Context, resolver: ContentResolver, file: File?) {
    val values = ContentValues()
    // On Q and later, clearing the pending flag is the only step needed to publish the item.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.Audio.Media.IS_PENDING, 0)
        resolver.update(uri, values, null, null)
    } else {
        // Before Q the size is read from the file that was just written, and the scan broadcast
        // lets the gallery index the new file.
        if (file != null)
            values.put(MediaStore.MediaColumns.SIZE, file.length())
        resolver.update(uri, values, null, null)

        val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
        context.sendBroadcast(scannerIntent)
    }
}

private fun getBitmapFormat(s: String): Bitmap.CompressFormat {
    val name = s.lowercase(Locale.ROOT)
    if (name.endsWith(".png")) {
        return Bitmap.CompressFormat.PNG
    } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
        return Bitmap.CompressFormat.JPEG
    } else if (name.endsWith(".webp")) {
        // WEBP_LOSSLESS exists only from R on, so earlier releases get the generic WEBP format.
        // Any other extension falls through to PNG.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            Bitmap.CompressFormat.WEBP_LOSSLESS
        else
            Bitmap.CompressFormat.WEBP
    }
    return Bitmap.CompressFormat.PNG
}


/**
 * Reads the whole content into memory in 1 KB chunks. If openInputStream returns null, zero bytes
 * are encoded. NO_WRAP keeps the output on a single line.
 */
fun Uri.uriToBase64(context: Context): String {
    val contentResolver = context.contentResolver
    val inputStream = contentResolver.openInputStream(this)
    val byteArrayOutputStream = ByteArrayOutputStream()
    inputStream?.use { stream ->
        val buffer = ByteArray(1024)
        var length: Int
        while (stream.read(buffer).also { length = it } != -1) {
            byteArrayOutputStream.write(buffer, 0, length)
        }
    }
    val byteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.NO_WRAP)
}

/**
 * Only queues the download and returns at once; the enqueue id is dropped. The file goes straight
 * into the public Download directory over Wi-Fi or mobile networks.
 */
fun downloadFile(context: Context, url: String, fileName: String) {
    val uri = Uri.parse(url)

    val request = DownloadManager.Request(uri).apply {
        setTitle("下载文件")
        setDescription("下载 $fileName")
        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
    }

    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    downloadManager.enqueue(request)
}


/**
 * 查询对应路径的文件是否存在
 */
private fun queryMediaImage28(resolver: ContentResolver, path: String): Uri? {
    // On Q and later insertMediaImage never calls this, and null means there is no conflict to
    // resolve.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return null
    }

    // 先从文件系统查询文件是否存在，避免从媒体库查询baseName相同的文件。
    val file = File(path)
    if (file.canRead() && file.exists()) {
        KLLog.v(TAG, "query: path: $path exists")
        return Uri.fromFile(file)
    }

    // 再从媒体库查询，避免文件存在媒体库中。
    val query =
        resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA
            ),
            "${MediaStore.MediaColumns.DATA} == ?",
            arrayOf(path),
            null
        )

    // Matches only an exact DATA path. The first row's _ID is appended to the Images URI, and any
    // non-null result tells the naming loop the path is taken.
    query?.use {
        if (it.moveToNext()) {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
            val id = it.getLong(idColumn)
            val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
            KLLog.v(TAG, "query: path: $path exists uri: $uri")
            return uri
        }
    }
    return null
}
