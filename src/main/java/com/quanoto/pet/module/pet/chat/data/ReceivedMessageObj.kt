/*
 * Holds one server reply: status code, text, an optional chat message and an optional business
 * code.
 */
package com.quanoto.pet.module.pet.chat.data

data class ReceivedMessageObj(val code: Int, val message: String, val data: PetChatMessage? = null, val bizCode: Int? = null)
