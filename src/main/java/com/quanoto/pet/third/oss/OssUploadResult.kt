/*
 * Holds the fields of a message sent through an upload, with only sendType required;
 * clientMessageId is the one field that can be reassigned after construction.
 */
package com.quanoto.pet.third.oss

data class OssUploadResult(
    val sendType: String,
    val sendContent: String? = null,
    val attachmentsUrl: String? = null,
    val schemeId: String?= null,
    val urlEtag: String?= null,
    val urlRequestId: String?= null,
    val fileName: String?= null,
    val fileSize: Long?= null,
    val fileType: String?= null,
    val timeLength: Long?= null,
    var clientMessageId: String?= null,
)
