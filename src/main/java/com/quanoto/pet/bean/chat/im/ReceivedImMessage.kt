/*
 * Incoming chat message model; every field is a nullable String except messageId, an Int, and
 * schemeList, a non-null list of Scheme.
 */
package com.quanoto.pet.bean.chat.im

data class ReceivedImMessage(
    val userId: String?,
    val petId: String?,
    val messageId: Int,
    val clientMessageId: String?,
    val receiver: String?,
    val receiveType: String?,
    val sendType: String?,
    val receiveContent: String?,
    val schemeList: List<Scheme>,
    val urlEtag: String?,
    val urlRequestId: String?,
    val fileName: String?,
    val fileSize: String?,
    val fileType: String?,
    val fileUrl: String?,
    val fileContent: String?,
    val timeLength: String?,
    val receiveTime: String?,
    val emotion: String?
)
