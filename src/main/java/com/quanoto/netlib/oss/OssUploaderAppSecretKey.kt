/*
 * Uploads a local file to OSS as a suspend call that reports failures through OssResult instead of
 * throwing. uploadFile checks that the file exists, maps mediaType to a type label and file
 * extension, and builds a PutObjectRequest for the bucket chosen by App._env. It then starts the
 * SDK's async upload. The completion callback turns the SDK result or its exceptions into an
 * OssResult and resumes the coroutine, while the calling IO thread blocks on the task until it
 * ends.
 */
package com.quanoto.netlib.oss

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.quanoto.baselib.Logger
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.third.oss.MyOssClient
import com.quanoto.pet.third.oss.OssConfig
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.pet.third.oss.OssUploadResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object OssUploaderAppSecretKey {

    /**
     * Prefix passed to every Logger call in this object, so these log lines can be filtered
     * together.
     */
    val tag = "OssUploader2-"

    /**
     * 上传文件到OSS
     * @param filePath 文件路径
     * @param mediaType 媒体类型 2图片 3语音 4视频    用来区分send type以及文件格式
     * @return OssUploadResult 上传结果
     */
    suspend fun uploadFile(
        filePath: String,
        mediaType: Int,
        objectKey: String,
        fileTimeSecondLength: Long?=null
    ): OssResult<OssUploadResult> = withContext(Dispatchers.IO) { suspendCancellableCoroutine { continuation ->
        try {
            val file = File(filePath)

            // A missing file resumes with an Error and returns before any OSS client or request is
            // created.
            if (!file.exists()) {
                Logger.debug("!exists", tag)

                continuation.resume(OssResult.Error(IllegalStateException("File does not exist")))
                return@suspendCancellableCoroutine
            }
            // These defaults stay in place for any mediaType other than 2, 3 or 4. For example,
            // mediaType 5 still yields type "audio" and format "m4a".
            var objType = "audio"

            var format = "m4a"
            when (mediaType) {
                2 -> {
                    objType = "image"
                    format = "jpg"
                }

                3 -> {
                    objType = "audio"
                    format = "m4a"
                }

                4 -> {
                    objType = "video"
                    format = "mp4"
                }
            }

            // 使用阻塞方式上传
            val oss = MyOssClient.getInstance()
            // The same App._env value later picks the URL prefix in onSuccess, so the returned URL
            // names this bucket as long as the environment does not change mid-upload.
            val bucketName = OssConfig.getBucketName(App._env)
            val task = oss.asyncPutObject(
                PutObjectRequest(
                    bucketName,
                    objectKey,
                    filePath
                ).apply {
                    Logger.debug("update bucket $bucketName  objectKey $objectKey", tag)
                    // Progress is only logged and is not passed back to the caller.
                    progressCallback = OSSProgressCallback { _, currentSize, totalSize ->
                        Logger.debug("onProgress cur $currentSize  total $totalSize", tag)
                    }
                },
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(
                        request: PutObjectRequest,
                        result: PutObjectResult?
                    ) {

                        // The URL is the full bucket prefix, a slash and the object key. For
                        // example, key "chat/a.jpg" gives "<prefix>/chat/a.jpg".
                        var url =
                            if (objectKey.isNotEmpty()) "${OssConfig.getBucketFull(App._env)}/$objectKey" else "${OssConfig.getBucketFull(App._env)}/$objectKey"
                        var strSuccess =
                            "success  result:---\n" + result + " " + "\n url:---" + url
                        Logger.debug(strSuccess, tag)


                        // md5 falls back to "" when there is no eTag, total is null unless a
                        // duration was passed, and fileSize is read from disk when the callback
                        // runs.
                        val ossUploadResult = OssUploadResult(
                            type = objType,
                            url = url,
                            md5 = result?.eTag.orEmpty(),
                            ossId = result?.requestId,
                            fileName = file.name,
                            fileSize = file.length(),
                            extName = format,
                            total = fileTimeSecondLength
                        )
                        // The result could be null in case of errors
                        // In which case we complete with an error
                        val eTag = result?.eTag
                        // A missing eTag counts as a failure even though the SDK reported success.
                        if (eTag != null) {
                            continuation.resume(OssResult.Success(ossUploadResult))
                            Logger.debug("success $eTag ", tag)
                        } else {
                            val exception = Exception("Empty response from OSS")
                            Logger.error("OSS Upload exception", tag, exception)
                            continuation.resume(OssResult.Error(exception))
                        }
                    }

                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientExcepion: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        Logger.debug(
                            "exception onFailure req $request clExe $clientExcepion  serExe $serviceException ",
                            tag
                        )

                        // If both exceptions are present, the client exception is the one
                        // returned.
                        when {
                            clientExcepion != null -> {
                                continuation.resume(OssResult.Error(clientExcepion))
                            }

                            serviceException != null -> {
                                continuation.resume(OssResult.Error(serviceException))
                            }

                            else -> {
                                // Reached only when the SDK gives neither exception, so the caller
                                // still receives an Error.
                                continuation.resume(OssResult.Error(Exception("Unknown error")))
                            }
                        }
                    }
                },
            )

            // Blocks the current IO thread until the SDK task completes, so that thread is held
            // for the whole upload.
            task.waitUntilFinished() // This is crucial - wait for task completion before exiting scope
        } catch (e: Exception) {
            // Catches errors thrown while setting up the request. The logged text joins the
            // exception class, its message or "No message", and the full stack trace.
            val errorMessage = "Exception in uploadFile: ${e::class.java.name}: ${e.message ?: "No message"}\n${Log.getStackTraceString(e)}"
            Logger.debug(errorMessage, tag)
            continuation.resume(OssResult.Error(e))
        }
    } }
}
