package com.quanoto.pet.util.down

/**
 * 下载进度信息。
 *
 * 封装了下载过程中的详细状态信息，包括下载进度、速度、文件信息以及任务状态。
 *
 * @property downloadId 下载任务的唯一标识符。
 * @property url 下载文件的源URL地址。
 * @property fileName 下载后保存的文件名。
 * @property downloadedBytes 已下载的字节数。
 * @property totalBytes 文件的总字节数。
 * @property progress 当前的下载进度。
 * @property speed 当前的下载速度（字符串形式）。
 * @property status 下载任务的当前状态。
 * @property errorMessage 如果发生错误，此字段将包含错误信息；否则为null。
 */
data class DownloadProgress(
    val downloadId: String,                // 下载任务ID
    val url: String,                       // 文件URL
    val fileName: String,                  // 文件名
    val downloadedBytes: Long,             // 已下载字节数
    val totalBytes: Long,                  // 总字节数
    val progress: Int,                     // 进度
    val speed: String,                     // 下载速度
    val status: DownloadStatus,            // 当前下载状态
    val errorMessage: String? = null       // 可选的错误信息
)
