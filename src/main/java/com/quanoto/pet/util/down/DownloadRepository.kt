package com.quanoto.pet.util.down

/**
 * 下载仓库接口。
 *
 * 定义了执行下载操作的核心功能。具体的下载实现将由该接口的实现类提供。
 */
interface DownloadRepository {

    /**
     * 开始一个下载任务。
     *
     * @param request 包含下载所需信息的请求对象。
     * @param targetUrl 要下载文件的URL。
     * @param onProgress 用于报告下载进度和状态更新的回调函数。
     * @return 返回一个 [DownloadResult] 表示最终的下载结果。
     */
    suspend fun download(
        request: DownloadRequest,
        targetUrl: String,
        onProgress: (DownloadProgress) -> Unit
    ): DownloadResult

    /**
     * 取消一个指定的下载任务。
     *
     * @param downloadId 要取消的下载任务的ID。
     */
    fun cancelDownload(downloadId: String)

    /**
     * 取消所有正在进行的下载任务。
     */
    fun cancelAllDownloads()
}
