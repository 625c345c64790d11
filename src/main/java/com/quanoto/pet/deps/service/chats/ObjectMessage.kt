/*
 * Holds one parsed chunk of a streamed chat reply; only object1 is required, and the other fields
 * default to null.
 */
package com.quanoto.pet.deps.service.chats

data class ObjectMessage(
    val choices: List<Choice>? = null,
    val object1: String,
    val usage: String? = null,
    val created: Long? = null,
    val system_fingerprint: String? = null,
    val model: String? = null,
    val id: String? = null,
    val questionId: Int? = null
)
