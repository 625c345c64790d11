/*
 * Downloads a URL to a local file with OkHttp on the IO dispatcher, copying the body through an 8
 * KB buffer and sending DownloadProgress events to a callback at the start, at most every 500 ms,
 * and at the end. Each download registers a Job in activeDownloads under its request id, and
 * cancelDownload and cancelAllDownloads cancel those jobs. The copy loop checks for cancellation
 * before every read. Cancellations and exceptions come back as DownloadResult values, and an
 * exception after the request is sent deletes the target file.
 */
package com.quanoto.pet.util.down

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadRepositoryImpl : DownloadRepository {
    /**
     * Shared by every download on this instance. The 30 s limits apply to connecting and to each
     * read, not to the whole transfer.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Maps a request id to the Job that cancelDownload cancels. A second download with the same id
     * replaces the first one's entry.
     */
    private val activeDownloads = ConcurrentHashMap<String, Job>()

    override suspend fun download(
        request: DownloadRequest,
        scene: String,
        onProgress: (DownloadProgress) -> Unit
    ): DownloadResult = withContext(Dispatchers.IO) {
        // A job of its own per download: cancelling it stops the copy loop below, and download
        // still returns Cancelled instead of throwing out of withContext.
        val job = Job().also { activeDownloads[request.id] = it }
        try {
            val httpRequest = Request.Builder()
                .url(request.url)
                .build()
            
            // This blocking call is acceptable because the block runs on Dispatchers.IO. Network
            // errors thrown here end in the generic Exception catch.
            val response = client.newCall(httpRequest).execute()
            
            if (!response.isSuccessful) {
                response.close()
                return@withContext DownloadResult.Error(
                    request.id,
                    Exception("下载失败: HTTP ${response.code}")
                )
            }
            
            val responseBody = response.body ?: return@withContext DownloadResult.Error(
                request.id,
                Exception("响应体为空")
            )
            
            // contentLength is -1 when the server sends no length, so percentage progress then
            // stays at 0.
            val totalBytes = responseBody.contentLength()
            val inputStream = responseBody.byteStream()
            
            val file = File(request.filePath)
            // Creates missing parent directories so FileOutputStream can open the path. An
            // existing file is truncated.
            file.parentFile?.mkdirs()
            val outputStream = FileOutputStream(file)
            
            val buffer = ByteArray(8192)
            var bytesRead: Int
            var downloadedBytes = 0L
            val startTime = System.currentTimeMillis()
            var lastProgressUpdateTime = startTime
            var lastProgressBytes = 0L
            
            onProgress(DownloadProgress(
                downloadId = request.id,
                url = request.url,
                fileName = request.fileName,
                downloadedBytes = 0,
                totalBytes = totalBytes,
                progress = 0,
                speed = "0 KB/s",
                status = DownloadStatus.DOWNLOADING
            ))
            
            // Streams and response are released once the copy loop ends, whether or not it succeeded
            try {
                while (true) {
                    // Both checks throw CancellationException: the first when the caller's
                    // coroutine is cancelled, the second when this download's job is cancelled.
                    coroutineContext.ensureActive()
                    job.ensureActive()
                    bytesRead = inputStream.read(buffer)
                    if (bytesRead == -1) break
                    
                    outputStream.write(buffer, 0, bytesRead)
                    downloadedBytes += bytesRead
                    
                    val currentTime = System.currentTimeMillis()
                    val elapsedTime = currentTime - lastProgressUpdateTime
                    
                    // Sends at most one event per 500 ms, however many reads happen in between.
                    if (elapsedTime >= 500) {
                        // For example, 500,000 of 2,000,000 bytes gives 50,000,000 / 2,000,000 =
                        // 25. Multiplying before dividing keeps integer division from giving 0.
                        val progress = if (totalBytes > 0) {
                            (downloadedBytes * 100 / totalBytes).toInt()
                        } else 0
                        
                        // Only bytes since the last event count. For example, 1,048,576 bytes over
                        // 500 ms shows as 2.0 MB/s.
                        val speedBytes = downloadedBytes - lastProgressBytes
                        val speed = calculateSpeed(speedBytes, elapsedTime)
                        
                        onProgress(DownloadProgress(
                            downloadId = request.id,
                            url = request.url,
                            fileName = request.fileName,
                            downloadedBytes = downloadedBytes,
                            totalBytes = totalBytes,
                            progress = progress,
                            speed = speed,
                            status = DownloadStatus.DOWNLOADING
                        ))
                        
                        lastProgressUpdateTime = currentTime
                        lastProgressBytes = downloadedBytes
                    }
                }
                
                // Reached only when read returns -1. Progress is forced to 100 even when the
                // length was unknown.
                onProgress(DownloadProgress(
                    downloadId = request.id,
                    url = request.url,
                    fileName = request.fileName,
                    downloadedBytes = downloadedBytes,
                    totalBytes = totalBytes,
                    progress = 100,
                    speed = "0 KB/s",
                    status = DownloadStatus.COMPLETED
                ))
                
                DownloadResult.Success(
                    downloadId = request.id,
                    filePath = request.filePath,
                    scene = scene
                )
            } finally {
                // This runs before the outer catch blocks, so the output stream is already closed
                // when they delete the file.
                inputStream.close()
                outputStream.close()
                response.close()
                activeDownloads.remove(request.id)
            }
        } catch (e: CancellationException) {
            File(request.filePath).delete()
            activeDownloads.remove(request.id)
            onProgress(DownloadProgress(
                downloadId = request.id,
                url = request.url,
                fileName = request.fileName,
                downloadedBytes = 0,
                totalBytes = 0,
                progress = 0,
                speed = "0 KB/s",
                status = DownloadStatus.CANCELLED
            ))
            DownloadResult.Cancelled(request.id)
        } catch (e: Exception) {
            // This catch must stay after the CancellationException catch, because that exception
            // is also an Exception and would otherwise be reported as FAILED.
            File(request.filePath).delete()
            activeDownloads.remove(request.id)
            onProgress(DownloadProgress(
                downloadId = request.id,
                url = request.url,
                fileName = request.fileName,
                downloadedBytes = 0,
                totalBytes = 0,
                progress = 0,
                speed = "0 KB/s",
                status = DownloadStatus.FAILED,
                errorMessage = e.message
            ))
            DownloadResult.Error(request.id, e)
        }
    }

    /**
     * Does nothing for an unknown id. A download blocked in read only notices the cancel at its
     * next loop check.
     */
    override fun cancelDownload(downloadId: String) {
        activeDownloads[downloadId]?.cancel()
    }

    /**
     * After this clear, cancelDownload does nothing for these ids. Each cancelled download still
     * reports CANCELLED itself.
     */
    override fun cancelAllDownloads() {
        activeDownloads.values.forEach { it.cancel() }
        activeDownloads.clear()
    }

    /**
     * Converts bytes per millisecond to 1024-based units with one decimal. The zero check prevents
     * division by zero.
     */
    private fun calculateSpeed(bytes: Long, timeMs: Long): String {
        if (timeMs == 0L) return "0 KB/s"
        val bytesPerSecond = bytes * 1000.0 / timeMs
        return when {
            bytesPerSecond < 1024 -> "%.1f B/s".format(bytesPerSecond)
            bytesPerSecond < 1024 * 1024 -> "%.1f KB/s".format(bytesPerSecond / 1024)
            bytesPerSecond < 1024 * 1024 * 1024 -> "%.1f MB/s".format(bytesPerSecond / (1024 * 1024))
            else -> "%.1f GB/s".format(bytesPerSecond / (1024 * 1024 * 1024))
        }
    }
}
