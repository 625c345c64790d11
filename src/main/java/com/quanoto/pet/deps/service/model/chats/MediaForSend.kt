/*
 * Immutable attachment sent with a message; file name and text are optional.
 */
package com.quanoto.pet.deps.service.model.chats

data class MediaForSend(val url: String, val type: String, val fileName: String? = null, val text: String? = null)
