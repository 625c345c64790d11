/*
 * Describes one uploaded file: its URL, file metadata, dimensions and time length, with ETag and
 * request id values for both the file and a video cover.
 */
package com.quanoto.pet.deps.service.model.request

data class UploadAttachment(
    val attachmentsUrl: String,
    val type: Int,
    val urlEtag: String,
    val urlRequestId: String,
    val fileName: String,
    val fileSize: Int,
    val fileType: String,
    val fileWidth: Int,
    val fileHeight: Int,
    val timeLength: Int,
    val ETag: String,
    val requestId: String,
    val videoCoverUrl: String,
    val videoCoverETag: String,
    val videoCoverRequestId: String,
)
