/*
 * Carries one chat message as an immutable value. Every field except messageId and schemeList is
 * nullable, so callers must null-check the text, file and timing fields before use.
 */
package com.quanoto.pet.module.pet.chat.data

data class PetChatMessage(

    val userId: String?,
    val petId: String?,
    val sendType: String?,
    val messageId: Int,
    val clientMessageId: String?,

    val receiver: String?,
    val receiveType: String?,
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
    val emotion: String?,
)
