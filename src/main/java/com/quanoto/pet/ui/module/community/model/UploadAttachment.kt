/*
 * Holds one uploaded file's address, tags, name, size, type, dimensions and time length, plus a
 * video cover's address and tags.
 */
package com.quanoto.pet.ui.module.community.model

/**
 * All fifteen fields are non-null and have no defaults, so every one must be supplied.
 */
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
    val videoCoverRequestId: String
)
