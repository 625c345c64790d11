/*
 * Downloads an OSS object to a local path on the IO dispatcher, either by streaming a plain
 * GetObject response into the file or by a resumable download with CRC64 checking. Both methods
 * take the client from MyOssClient.getInstance(), default to the same bucket, and return the
 * file's absolute path as OssResult.Success or any caught exception as OssResult.Error instead of
 * throwing.
 */
package com.quanoto.pet.third.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.ResumableDownloadRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OssDownloader {


    /**
     * Any existing file at savePath is overwritten, and its parent directory must already exist,
     * because File.outputStream neither appends nor creates directories; a missing directory ends
     * as OssResult.Error.
     */
    suspend fun downloadFile(
        objectKey: String,                 // 线上对象Key
        savePath: String,       // 本地保存完整路径
        bucketName: String = "pp-dev-test",  //存储空间
    ): OssResult<String> = withContext(Dispatchers.IO) {
        try {
            // 创建GetObject请求
            val getObjectRequest = GetObjectRequest(bucketName, objectKey)

            // 执行同步下载
            val ossObject = MyOssClient.getInstance().getObject(getObjectRequest)

            // 创建本地文件
            val localFile = File(savePath)

            // 从OSS流复制到本地文件
            ossObject.objectContent.use { inputStream ->
                localFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream, bufferSize = 8192)
                }
            }

            OssResult.Success(localFile.absolutePath)
        } catch (e: ClientException) {
            e.printStackTrace()
            OssResult.Error(e)
        } catch (e: Exception) {
            e.printStackTrace()
            OssResult.Error(e)
        }
    }

    /**
     * 文件断点下载（同步方法，下载中断后无需再次从0开始下载。）
     */
    suspend fun downloadFileResumeAble(
        objectKey: String,                 // 线上对象Key
        savePath: String,       // 本地保存完整路径
        bucketName: String = "pp-dev-test",  //存储空间
    ): OssResult<String> = withContext(Dispatchers.IO) {
        try {
            val ossClient: OSS = MyOssClient.getInstance()

            val request =
                ResumableDownloadRequest(bucketName, objectKey, savePath)

            // Turns on CRC64 checking of the downloaded data against the object.
            request.crC64 = OSSRequest.CRC64Config.YES
            // 断点下载。
            ossClient.syncResumableDownload(request)

            val localFile = File(savePath)
            // Returns an Error, not a Success, if no file is present at savePath after the
            // download returns normally.
            if (!localFile.exists()) {
                return@withContext OssResult.Error(IllegalStateException("File not found at $savePath"))
            }
            OssResult.Success(localFile.absolutePath)
        } catch (e: ClientException) {
            e.printStackTrace()
            OssResult.Error(e)
        } catch (e: Exception) {
            e.printStackTrace()
            OssResult.Error(e)
        }
    }

}
