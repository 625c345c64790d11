/*
 * A streamed text fragment; isBadRequest true routes it to onMessageError.
 */
package com.quanoto.pet.deps.service.chats

data class Delta(
    val content: String = "",
    val isBadRequest : Boolean?
)
