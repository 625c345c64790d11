/*
 * Uploads a file with the blocking OSS put on the IO dispatcher and returns the eTag on success.
 * The whole file is read into memory first. Client, service and other exceptions are logged by
 * kind and all come back as OssResult.Error.
 */
package com.quanoto.pet.third.oss.depcrated

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.quanoto.pet.third.oss.MyOssClient
import com.quanoto.pet.third.oss.OssResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OssUploader {
    /**
     * By default the object name is "uploads/" plus the current time in milliseconds plus ".jpg",
     * so two calls in the same millisecond would use the same key.
     */
    suspend fun uploadFile(
        filePath: String,
        objectName: String = "uploads/${System.currentTimeMillis()}.jpg",
        bucketName: String = "pp-dev-test"
    ): OssResult<String> = withContext(Dispatchers.IO) {
        try {
            Log.d("OssUploader", "File path: $filePath")
            val file = File(filePath)
            Log.d("OssUploader", "File exists: ${file.exists()}")
            if (!file.exists()) {
                return@withContext OssResult.Error(IllegalStateException("File does not exist"))
            }
            // The file is read fully into a byte array, so memory use grows with file size.
            val data = file.readBytes()
            val put = PutObjectRequest(bucketName, objectName, data)



            val ossClient = MyOssClient.getInstance()
            // putObject returns only after the upload finishes or throws, and withContext keeps
            // that wait on an IO thread.
            val result = ossClient.putObject(put)  // 禁止在主线程调用
            Log.d("PutObject", "UploadSuccess")
            Log.d("ETag", result.eTag)
            Log.d("RequestId", result.requestId)
            OssResult.Success(result.eTag)
        } catch (clientEx: ClientException) {
            clientEx.printStackTrace()
            Log.e("OssUploader", "ClientException: ${clientEx.message}")
            OssResult.Error(clientEx)
        } catch (serviceEx: ServiceException) {
            Log.e("RequestId", "${serviceEx.requestId}")
            Log.e("ErrorCode", "${serviceEx.errorCode}")
            Log.e("HostId", "${serviceEx.hostId}")
            Log.e("f", "${serviceEx.rawMessage}")
            OssResult.Error(serviceEx)
        } catch (e: Exception) {
            Log.e("OssUploader", "Unexpected error: ${e.message}")
            OssResult.Error(e)
        }
    }
}
