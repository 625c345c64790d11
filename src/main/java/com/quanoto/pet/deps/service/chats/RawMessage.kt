/*
 * Recognizes the exact "[DONE]" end line and otherwise parses a raw stream line into ObjectMessage
 * through Json, which may yield null.
 */
package com.quanoto.pet.deps.service.chats

import com.quanoto.pet.infra.common.utils.Json

fun String.finish(): Boolean{
    return equals("[DONE]")
}
fun String.toObjectMessage(): ObjectMessage? {
    return Json.fromJson(this, ObjectMessage::class.java)
}
fun isMessage(string: String?) = string == null
