package com.quanoto.netlib.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.ResumableDownloadRequest
import com.quanoto.pet.third.oss.MyOssClient
import com.quanoto.pet.third.oss.OssResult
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads OSS objects on Dispatchers.IO and reports the outcome as an OssResult instead of
 * throwing.
 */
object OssDownloader {

    /**
     * 非断点续传 suspend function for download
     * @param objectKey The OSS object key
     * @param savePath The local file path to save the downloaded file
     * @param bucketName The OSS bucket name
     */
    suspend fun downloadFile(
        objectKey: String,
        savePath: String,
        bucketName: String = "pp-dev-test"
    ): OssResult<String> = withContext(Dispatchers.IO) {
        // Every failure, ClientException or any other, becomes OssResult.Error, so callers never
        // see an exception from here.
        try {
            val oss = MyOssClient.getInstance()
            // 创建下载请求
            val request = GetObjectRequest(bucketName, objectKey)

            // 执行下载
            val result = oss.getObject(request)

            // 处理下载的内容
            val file = File(savePath)
            // Closing both streams with use releases the OSS response and the local file even when
            // the copy fails partway.
            result.objectContent.use { input ->
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }
            // The path returned is the absolute form of savePath, not the object key.
            OssResult.Success(file.absolutePath)
        } catch (e: ClientException) {
            e.printStackTrace()
            OssResult.Error(e)
        } catch (e: Exception) {
            e.printStackTrace()
            OssResult.Error(e)
        }
    }

    /**
     * 断点续传 suspend function for resumable download
     * @param objectKey The OSS object key
     * @param savePath The local file path to save the downloaded file
     * @param bucketName The OSS bucket name
     */
    suspend fun downloadFileResumeAble(
        objectKey: String,
        savePath: String,
        bucketName: String = "pp-dev-test"
    ): OssResult<String> = withContext(Dispatchers.IO) {
        // The resumable variant writes straight to savePath, so no stream copy is done here.
        try {
            val oss = MyOssClient.getInstance()

            // 创建断点续传下载请求
            val request = ResumableDownloadRequest(bucketName, objectKey, savePath)

            // 设置CRC64校验
            request.setCRC64(OSSRequest.CRC64Config.YES)

            // 执行下载
            oss.syncResumableDownload(request)

            // 验证下载的文件
            val downloadedFile = File(savePath)
            // The download call returns no file, so the file's presence at savePath is the only
            // success test.
            if (downloadedFile.exists()) {
                OssResult.Success(downloadedFile.absolutePath)
            } else {
                // A missing file after a finished download is reported as IllegalStateException
                // carrying the path.
                OssResult.Error(IllegalStateException("File not found at $savePath"))
            }
        } catch (e: ClientException) {
            e.printStackTrace()
            OssResult.Error(e)
        } catch (e: Exception) {
            e.printStackTrace()
            OssResult.Error(e)
        }
    }
}
