/*
 * Wraps OSS transfers as cold flows that emit Loading and then one result from the uploader or
 * downloader, running on Dispatchers.IO, so nothing starts until a collector subscribes.
 * uploadLocalMediaToOss builds on uploadOthers: it gives each media a timestamped key under the
 * module path, starts one coroutine per item, and gathers the results in a shared list guarded by
 * that list's lock until every item has reported.
 */
package com.quanoto.pet.third.oss

import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.infra.log.KLLog
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

object OssManager {

    fun upload(filePath: String, type: Int, seconds: Long? = null): Flow<OssResult<OssUploadResult>> =
        flow {
            emit(OssResult.Loading)
            // The key is derived from the type alone, so callers of upload cannot choose where the
            // file lands; uploadOthers takes a caller-built key instead.
            val objectKey = ObjectKeyGenerator.generateImKey(type)
            val result = OssUploaderAppSecretKey.uploadFile(filePath, type, objectKey, seconds)
            emit(result)
        }.flowOn(Dispatchers.IO)

    fun uploadOthers(filePath: String,type: Int,objectKey: String): Flow<OssResult<OssUploadResult>> =
        flow {
            emit(OssResult.Loading)
            val result = OssUploaderAppSecretKey.uploadFile(filePath, type, objectKey)
            emit(result)
        }.flowOn(Dispatchers.IO)

    fun download(objectKey: String, savePath: String): Flow<OssResult<String>> =
        flow {
            emit(OssResult.Loading)
            val result = OssDownloader.downloadFile(objectKey, savePath)
            emit(result)
        }.flowOn(Dispatchers.IO)

    fun downloadResumeAble(objectKey: String, savePath: String): Flow<OssResult<String>> =
        flow {
            emit(OssResult.Loading)
            val result = OssDownloader.downloadFileResumeAble(objectKey, savePath)
            emit(result)
        }.flowOn(Dispatchers.IO)

    fun getSignedUrl(objectKey: String, expiresInSeconds: Int = 3600): Flow<OssResult<String>> =
        flow {
            emit(OssResult.Loading)
            // Only the signing call is wrapped, so a failure there becomes an Error emission
            // rather than an exception thrown to the collector.
            try {
                // The expiry is a lifetime in seconds counted from now, as the SDK expects.
                val expiration = expiresInSeconds.toLong()
                val url = MyOssClient.getInstance().presignConstrainedObjectURL(
                    "pp-dev-test",
                    objectKey,
                    expiration
                )
                emit(OssResult.Success(url.toString()))
            } catch (e: Exception) {
                emit(OssResult.Error(e))
            }
        }.flowOn(Dispatchers.IO)
    fun uploadLocalMediaToOss(
        uploadMedias: List<LocalMedia>,
        modulePath: String,
        onComplete: (Boolean, MutableList<OssUploadResult>) -> Unit
    ) {
        // resultList, count and hasError are shared by all upload coroutines and are read and
        // changed only inside synchronized(resultList).
        val resultList = mutableListOf<OssUploadResult>()
        var count = 0
        var hasError = false
        uploadMedias.forEach { media ->
            val isVideo = isVideo(media)
            val path = media.realPath
            // upload type: 4 for video, 2 for image
            val type = if (isVideo) 4 else 2
            val folder = if (isVideo) "/video" else "/image"
            val ext = if (isVideo) ".mp4" else ".jpg"
            val objectKey = ObjectKeyGenerator.generate(
                prefix = "$modulePath$folder",
                suffix = ext,
                includeTimeStamp = true
            )
            // Each media gets its own coroutine, so uploads run in parallel and finish in any
            // order; resultList follows finishing order, not the order of uploadMedias.
            CoroutineScope(Dispatchers.IO).launch {
                uploadOthers(path!!, type, objectKey).collect { result ->
                    synchronized(resultList) {
                    when (result) {
                        is OssResult.Success -> {
                            resultList.add(result.data)
                            KLLog.d("OSS_UPLOAD", "上传成功: ${result.data.attachmentsUrl}")
                            count++
                        }

                        is OssResult.Error -> {
                            hasError = true
                            count++
                        }

                        else -> {}
                    }
                    // Success and Error both advance count, so onComplete runs once, when the last
                    // item reports. For example, three items with one failure end in
                    // onComplete(false, list of two results). With an empty list no upload starts
                    // and onComplete is never called.
                    if (count == uploadMedias.size) {
                        onComplete(
                            !hasError,
                            resultList
                        )
                    }
                    }
                }
            }
        }
    }

    // 判断是否是视频
    private fun isVideo(media: LocalMedia): Boolean {
        val mimeType = media.mimeType
        val mediaType = PictureMimeType.getMimeType(mimeType)
        // Any value other than 2 is treated as an image, so the upload uses type 2, the /image
        // folder and a .jpg suffix.
        return mediaType == 2
    }
}
