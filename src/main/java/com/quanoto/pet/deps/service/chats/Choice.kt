/*
 * One streamed choice: either a "stop" finish_reason or a delta fragment.
 */
package com.quanoto.pet.deps.service.chats

data class Choice(
    val finish_reason: String?=null,
    val logprobs: String?=null,
    val index: Int=0,
    val delta: Delta?=null
)
