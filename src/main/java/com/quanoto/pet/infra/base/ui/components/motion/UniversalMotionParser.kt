/*
 * Splits motion-photo files into a still image and a video clip, each returned as a Uri. parse
 * picks a strategy by MotionMediaType and runs it on the IO dispatcher. The embedded formats
 * (Google, Xiaomi, OPPO) read byte positions from the file's XMP packet, then copy byte ranges of
 * one stream into new temp files in the cache directory. The Vivo strategy looks for a companion
 * video file beside the image, and .livp files are unzipped into a per-call folder. Any strategy
 * that cannot find both parts falls back to parseStaticImage, whose video is null.
 */
package com.quanoto.pet.infra.base.ui.components.motion

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parser that splits any [MotionMediaType] into its static image
 * and motion video components.
 *
 * Split files are written to the cache directory and returned as file URIs.
 * Animated images (GIF / WebP) are passed through unchanged.
 */
internal class UniversalMotionParser(private val context: Context) {

    // ── Public entry point ──────────────────────────────────────────────────

    suspend fun parse(uri: Uri, type: MotionMediaType): MotionMediaResult =
        withContext(Dispatchers.IO) {
            // The branches for embedded formats read the content Uri more than once: once for the
            // XMP header and once for the split. The else branch covers every type not listed, so
            // unknown types become a static image.
            when (type) {
                MotionMediaType.GOOGLE_MOTION_PHOTO  -> parseGoogleMotionPhoto(uri)
                MotionMediaType.XIAOMI_MICRO_VIDEO   -> parseXiaomiMicroVideo(uri)
                MotionMediaType.OPPO_O_LIVE          -> parseOppoLivePhoto(uri)
                MotionMediaType.VIVO_DUAL_FILE       -> parseVivoDualFileFormat(uri)
                MotionMediaType.IOS_LIVE_PHOTO       -> parseIosLivePhoto(uri)
                MotionMediaType.GIF,
                MotionMediaType.ANIMATED_WEBP        -> parseAnimatedImage(uri, type)
                else                                 -> parseStaticImage(uri)
            }
        }

    // ── Google Motion Photo ─────────────────────────────────────────────────

    private fun parseGoogleMotionPhoto(uri: Uri): MotionMediaResult {
        // A null stream, or a return from inside use, closes or skips the stream before control
        // leaves. The return inside use is a non-local return from this function. Exceptions
        // thrown while splitting are not caught here, so they reach the caller of parse.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            val offset = getMotionVideoOffset(uri)
            // A missing tag, unparseable digits or any metadata error all yield 0, so the file is
            // treated as a plain image.
            if (offset > 0) {
                // The XMP value is the count of leading bytes written to the image file. Every
                // byte after that goes to the video file.
                val (imageFile, videoFile) = splitMotionPhoto(inputStream, offset)
                return MotionMediaResult(
                    type     = MotionMediaType.GOOGLE_MOTION_PHOTO,
                    staticImage = Uri.fromFile(imageFile),
                    video = Uri.fromFile(videoFile)
                )
            }
        }
        // Reached when the stream cannot be opened or no positive value was found.
        return parseStaticImage(uri)
    }

    // ── Xiaomi Micro-Video ──────────────────────────────────────────────────

    private fun parseXiaomiMicroVideo(uri: Uri): MotionMediaResult {
        // Follows the same flow as the Google branch, but reads the MicroVideoOffset attribute
        // instead.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            val offset = getXiaomiVideoOffset(uri)
            if (offset > 0) {
                val (imageFile, videoFile) = splitMotionPhoto(inputStream, offset)
                return MotionMediaResult(
                    type     = MotionMediaType.XIAOMI_MICRO_VIDEO,
                    staticImage = Uri.fromFile(imageFile),
                    video = Uri.fromFile(videoFile)
                )
            }
        }
        return parseStaticImage(uri)
    }

    // ── OPPO O Live ─────────────────────────────────────────────────────────

    private fun parseOppoLivePhoto(uri: Uri): MotionMediaResult {
        // Unlike the Google and Xiaomi branches, any failure while reading or splitting is caught
        // and turned into a static-image result.
        try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val info = getOppoVideoInfo(uri)
                if (info != null) {
                    // info.first is the number of image bytes. info.second is the number of video
                    // bytes copied right after them.
                    val (imageFile, videoFile) = splitOppoLivePhoto(inputStream, info.first, info.second)
                    return MotionMediaResult(
                        type     = MotionMediaType.OPPO_O_LIVE,
                        staticImage = Uri.fromFile(imageFile),
                        video = Uri.fromFile(videoFile)
                    )
                }
            }
            return parseStaticImage(uri)
        } catch (e: Exception) {
            return parseStaticImage(uri)
        }
    }

    // ── Vivo Dual File ──────────────────────────────────────────────────────

    private fun parseVivoDualFileFormat(uri: Uri): MotionMediaResult {
        return try {
            // Only URIs that carry a file path can work here. The companion video is the one the
            // detector found beside the image: the same name with .mp4 or .mov as its extension.
            val path       = uri.path ?: return parseStaticImage(uri)
            // For "/x/IMG_1.jpg" the candidates are "/x/IMG_1.mp4" then "/x/IMG_1.mov", and the
            // first existing one wins. A path with no dot keeps its whole name, so "IMG" becomes
            // "IMG.mp4".
            val videoPath  = listOf(".mp4", ".mov").map { path.substringBeforeLast('.') + it }
                .firstOrNull { File(it).exists() } ?: return parseStaticImage(uri)
            val videoFile  = File(videoPath)
            val imageFile  = File(path)
            // The image's own existence is checked only here. The video was already confirmed by
            // firstOrNull.
            if (videoFile.exists() && imageFile.exists()) {
                MotionMediaResult(
                    type     = MotionMediaType.VIVO_DUAL_FILE,
                    staticImage = Uri.fromFile(imageFile),
                    video = Uri.fromFile(videoFile)
                )
            } else {
                parseStaticImage(uri)
            }
        } catch (e: Exception) {
            parseStaticImage(uri)
        }
    }

    // ── iOS Live Photo (.livp) ──────────────────────────────────────────────

    private fun parseIosLivePhoto(uri: Uri): MotionMediaResult {
        // The millisecond timestamp gives each call its own extraction folder, so files from
        // earlier calls are not picked up.
        val tempDir = File(context.cacheDir, "live_photo_${System.currentTimeMillis()}").apply { mkdirs() }
        return try {
            // unzipLivpFile wraps failures in RuntimeException, and the catch below turns that
            // into a static result.
            unzipLivpFile(uri, tempDir)
            val imageFile = findFileByExtension(tempDir, setOf("jpeg", "jpg", "heic"))
            val videoFile = findFileByExtension(tempDir, setOf("mov", "mp4"))
            if (imageFile != null && videoFile != null) {
                MotionMediaResult(
                    type     = MotionMediaType.IOS_LIVE_PHOTO,
                    staticImage = Uri.fromFile(imageFile),
                    video = Uri.fromFile(videoFile)
                )
            } else {
                parseStaticImage(uri)
            }
        } catch (e: Exception) {
            parseStaticImage(uri)
        }
    }

    // ── Animated Image (GIF / WebP) ─────────────────────────────────────────

    private fun parseAnimatedImage(uri: Uri, type: MotionMediaType): MotionMediaResult =
        // Animated images are not split; the same URI serves as image and video
        MotionMediaResult(type = type, staticImage = uri, video = uri)

    // ── Static Image Fallback ───────────────────────────────────────────────

    private fun parseStaticImage(uri: Uri): MotionMediaResult =
        MotionMediaResult(type = MotionMediaType.STATIC_IMAGE, staticImage = uri, video = null)

    // ── Private helpers ─────────────────────────────────────────────────────

    private fun getMotionVideoOffset(uri: Uri): Long {
        return try {
            val xmp = extractXmpMetadata(uri, context)
            // find returns the first match. For example, GCamera:MotionPhotoLength="2048576"
            // yields 2048576. A null XMP is searched as an empty string and yields 0.
            Regex("GCamera:MotionPhotoLength=\"(\\d+)\"").find(xmp ?: "")
                ?.groupValues?.get(1)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    private fun getXiaomiVideoOffset(uri: Uri): Long {
        return try {
            val xmp = extractXmpMetadata(uri, context)
            // For example, MicroVideoOffset="3145728" gives 3145728 image bytes.
            Regex("MicroVideoOffset=\"(\\d+)\"").find(xmp ?: "")
                ?.groupValues?.get(1)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        }
    }

    private fun getOppoVideoInfo(uri: Uri): Pair<Long, Long>? {
        return try {
            val xmp         = extractXmpMetadata(uri, context)
            val offsetMatch = Regex("OPPO:VideoOffset=\"(\\d+)\"").find(xmp ?: "")
            val lengthMatch = Regex("OPPO:VideoLength=\"(\\d+)\"").find(xmp ?: "")
            // Both attributes must be present, otherwise the result is null. Digits too long for a
            // Long become 0.
            if (offsetMatch != null && lengthMatch != null) {
                Pair(
                    offsetMatch.groupValues[1].toLongOrNull() ?: 0L,
                    lengthMatch.groupValues[1].toLongOrNull() ?: 0L
                )
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Minimal XMP extractor.  Reads up to 64 KB and looks for the
     * `<?xpacket begin` … `<?xpacket end` block.
     */
    private fun extractXmpMetadata(uri: Uri, context: Context): String? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val buffer    = ByteArray(65536)
                // A single read call may return fewer than 65536 bytes, and returns -1 on an empty
                // stream. Both limits bound the scans below, and -1 makes both loops empty.
                val bytesRead = stream.read(buffer)

                val startMarker = "<?xpacket begin".toByteArray()
                val endMarker   = "<?xpacket end".toByteArray()

                var startIndex = -1
                // Linear byte scan that records the first position where "<?xpacket begin" starts.
                for (i in 0 until (bytesRead - startMarker.size)) {
                    if (buffer.copyOfRange(i, i + startMarker.size).contentEquals(startMarker)) {
                        startIndex = i; break
                    }
                }
                var endIndex = -1
                if (startIndex != -1) {
                    // The end search starts at the packet start, so an end marker before it is
                    // ignored.
                    for (i in startIndex until (bytesRead - endMarker.size)) {
                        if (buffer.copyOfRange(i, i + endMarker.size).contentEquals(endMarker)) {
                            // endIndex points just past "<?xpacket end", so the returned text
                            // spans from the start marker through the end marker's fixed prefix.
                            endIndex = i + endMarker.size; break
                        }
                    }
                }
                if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
                    // Decoded with the platform default charset, which is UTF-8 on Android.
                    String(buffer.copyOfRange(startIndex, endIndex))
                } else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun splitMotionPhoto(inputStream: InputStream, offset: Long): Pair<File, File> {
        // createTempFile gives each call unique names in cacheDir, so concurrent splits do not
        // overwrite each other.
        val imageFile = File.createTempFile("motion_image_", ".jpg", context.cacheDir)
        val videoFile = File.createTempFile("motion_video_", ".mp4", context.cacheDir)
        // Both copies consume the same stream in order. The image must be written first so that
        // the video copy starts exactly at byte offset.
        inputStream.use { input ->
            FileOutputStream(imageFile).use { out -> copyBytes(input, out, offset) }
            // copyTo reads until end of stream, so the video gets everything after the first
            // offset bytes.
            FileOutputStream(videoFile).use { out -> input.copyTo(out) }
        }
        return Pair(imageFile, videoFile)
    }

    private fun splitOppoLivePhoto(inputStream: InputStream, offset: Long, length: Long): Pair<File, File> {
        val imageFile = File.createTempFile("oppo_image_", ".jpg", context.cacheDir)
        val videoFile = File.createTempFile("oppo_video_", ".mp4", context.cacheDir)
        inputStream.use { input ->
            FileOutputStream(imageFile).use { out -> copyBytes(input, out, offset) }
            // Only length bytes are copied, so any data after the video stays out of it. With
            // offset 3000000 and length 1500000, the video is bytes 3000000 through 4499999.
            FileOutputStream(videoFile).use { out -> copyBytes(input, out, length) }
        }
        return Pair(imageFile, videoFile)
    }

    /**
     * Copies at most count bytes, in chunks no larger than the buffer. A zero or negative count
     * writes nothing.
     */
    private fun copyBytes(input: InputStream, out: OutputStream, count: Long) {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var remaining = count
        while (remaining > 0) {
            // With count 20000 and an 8192-byte buffer, requests go 8192, 8192, then 3616. The
            // cast to Int is safe because the value never exceeds the buffer size.
            val read = input.read(buffer, 0, minOf(buffer.size.toLong(), remaining).toInt())
            // Stops early at end of stream, so a short file gives a shorter output without an
            // error.
            if (read < 0) break
            out.write(buffer, 0, read)
            remaining -= read
        }
    }

    /**
     * Only direct children are searched, so files in zip subfolders are not found. The order of
     * listFiles is not defined, so with several matches any one may be returned. A folder that
     * cannot be listed gives null.
     */
    private fun findFileByExtension(directory: File, extensions: Set<String>): File? =
        directory.listFiles()?.firstOrNull { file ->
            file.extension.lowercase() in extensions
        }

    /**
     * Writes every file entry of the zip into outputDir, keeping each entry's relative path. A
     * later entry with the same name overwrites an earlier one.
     */
    private fun unzipLivpFile(uri: Uri, outputDir: File) {
        try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                val zipIn = ZipInputStream(inputStream)
                // nextEntry returns null after the last entry, which ends the loop.
                var entry = zipIn.nextEntry
                while (entry != null) {
                    if (!entry.isDirectory) {
                        val entryFile = File(outputDir, entry.name)
                        // Skip entries that would resolve outside the output directory
                        if (entryFile.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) {
                            // Creates the folders that nested entry names need before the file is
                            // opened.
                            entryFile.parentFile?.mkdirs()
                            // zipIn.copyTo reads only up to the end of the current entry, not the
                            // whole archive.
                            FileOutputStream(entryFile).use { out -> zipIn.copyTo(out) }
                        }
                        zipIn.closeEntry()
                    }
                    entry = zipIn.nextEntry
                }
            }
        } catch (e: Exception) {
            // All failures, including IO errors inside the archive, reach the caller as one
            // RuntimeException that keeps the cause.
            throw RuntimeException("Failed to unzip .livp file", e)
        }
    }
}
