/*
 * Tests whether a string parses as JSON, logging the parser message on failure, and turns an error
 * payload into StreamErrorData.
 */
package com.quanoto.pet.deps.service.chats

import com.google.gson.JsonParser
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.log.KLLog

fun String.isValidJSON(): Boolean {
    try {
        JsonParser.parseString(this)
        return true
    } catch (e: Exception) {
        KLLog.e(e.message?: "")
        return false
    }
}

fun String.toStreamError(): StreamErrorData {
    // If parsing yields null, the raw text is kept as msg.
    return Json.fromJson(this, StreamErrorData::class.java)?: StreamErrorData(msg = this)
}
