/*
 * Mutable outgoing message: target, prompt, optional user and pet ids, and attachments.
 */
package com.quanoto.pet.deps.service.model.chats

data class MessageForSend(var sendTargetId: String, var prompt: String, var userId: String?, var petId: String?,
                          var multimedia: List<MediaForSend>? = null)
