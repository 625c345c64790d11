/*
 * Uploads a local file to the OSS bucket for the current app environment and returns an OssResult
 * instead of throwing. The OSS SDK's asynchronous put is turned into a suspend call: the callbacks
 * resume the cancellable continuation, and waitUntilFinished holds the IO thread until they run.
 * On success the result is an OssUploadResult with the object URL, eTag, request id, file name and
 * size, and a message type and extension chosen from type. A missing file, a failure callback, an
 * empty SDK result or any exception thrown while the request is set up all come back as
 * OssResult.Error.
 */
package com.quanoto.pet.third.oss

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.log.KLLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * A singleton with no state besides the log tag, so concurrent uploads share nothing here.
 */
object OssUploaderAppSecretKey {
    val tag = "OssUploader2-"
    suspend fun uploadFile(
        filePath: String,
        type: Int, // 分发到哪个socket
        objectKey: String,
        fileTimeSecondLength: Long? = null // 如果有 音频 语音时长
    ): OssResult<OssUploadResult> = withContext(Dispatchers.IO) { suspendCancellableCoroutine { continuation ->
        try {
            val file = File(filePath)
            // A missing file resumes with an error and returns before any client or request is
            // created.
            if (!file.exists()) {
                KLLog.d("!exists",  tag)
                continuation.resume(OssResult.Error(IllegalStateException("File does not exist")), null)
                return@suspendCancellableCoroutine
            }


            // These defaults apply to type 3 and to any value not listed, so type 7 yields audio
            // and m4a, while type 4 yields video and mp4.
            var socketMessageType = "audio"
            var resourceType = "m4a"
            // The duration is passed on unchanged for every type, including images.
            var audioDuration = fileTimeSecondLength
            when (type) {
                2 ->  {
                    socketMessageType = "image" ; resourceType = "jpg"
                }
                3 -> {
                    socketMessageType = "audio" ; resourceType = "m4a"
                }
                4 ->  {
                    socketMessageType = "video" ; resourceType = "mp4"
                }
                5 -> {
                    socketMessageType = "petAudio" ; resourceType = "m4a"
                }

                else -> {
                }
            }



            val ossClient = MyOssClient.getInstance()
            // The bucket comes from App.env(), and onSuccess builds the URL from the same
            // environment, so the URL points at the bucket that was written.
            val bucketName =OssConfig.getBucketName(App.env())

            // The request is given the file path, so the SDK reads the file itself rather than
            // taking bytes from memory.
            val ossRequest = PutObjectRequest(bucketName, objectKey, filePath)
            KLLog.d("update bucket $bucketName  objectKey $objectKey",  tag)
            // Progress is only logged and never reaches the caller.
            ossRequest.progressCallback = OSSProgressCallback { request, currentSize, totalSize ->
                KLLog.d("onProgress cur $currentSize  total $totalSize",  tag)
            }

            // waitUntilFinished blocks the thread until the callback has run, so the call runs on
            // Dispatchers.IO.
            ossClient.asyncPutObject(ossRequest, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                    // The URL is the full bucket address, a slash and the object key; with a
                    // bucket address of B and key a/b.jpg it is B/a/b.jpg.
                    val baseUrl="${OssConfig.getBucketFull(App.env())}/${objectKey}"
                    val ossUrl= if(objectKey.isNotEmpty()){
                        "${OssConfig.getBucketFull(App.env())}/${objectKey}"
                    }
                    else{
                        baseUrl
                    }

                    val successStr="success  result:---\n$result \n url:---${ossUrl}"
                    KLLog.d(successStr,  tag)
                    val etag=result?.eTag ?: ""
                    val requestId=result?.requestId
                    // Size and name are read from the local file after the upload, not from the
                    // OSS response.
                    val fileSize=file.length()
                    val fileName=file.name
                    val ossRes=OssUploadResult(socketMessageType,null,ossUrl,null,etag,requestId,fileName,fileSize,resourceType,audioDuration,null)

                    // A success callback with no result or no eTag is still reported as an error.
                    if(result==null|| result.eTag==null){
                        Exception("Empty response from OSS").let { e ->
                            KLLog.e("OSS Upload exception", e)
                            continuation.resume(OssResult.Error(e), null)
                        }
                    }
                    else{
                        continuation.resume(OssResult.Success(ossRes),null)
                        KLLog.d("success ${result.eTag} ",  tag)
                    }

                }

                override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                    KLLog.d("exception onFailure req $request clExe $clientExcepion  serExe $serviceException ",  tag)
                    // When both exceptions are present the client exception is reported and the
                    // service exception is only logged.
                    if(clientExcepion!=null){
                        continuation.resume(OssResult.Error(clientExcepion), null)
                    }
                    else if(serviceException!=null){
                        continuation.resume(OssResult.Error(serviceException), null)
                    }
                    else{
                        continuation.resume(OssResult.Error(Exception("Unknown error")), null)
                    }

                }
            }).waitUntilFinished()
        } catch (e: Exception) {
            // This catch covers exceptions thrown synchronously while the client or request is
            // built.
            KLLog.d("Exception in uploadFile: ${e.javaClass.name}: ${e.message ?: "No message"}\n${Log.getStackTraceString(e)}", tag)
            continuation.resume(OssResult.Error(e), null)
        }
    } }
}
