/*
 * Builds message IDs: a "timestamp-userId-petId" string whose leading millisecond time KLTimeHelp
 * reads back, and a numeric ID from a Snowflake(1, 1) created on each call.
 */
package com.quanoto.pet.util

import kotlin.Throws

object MessageHelper {
    fun generatedLocalMsgId(userId: String, petId: String): String {
        val timestamp =System.currentTimeMillis()
        return "$timestamp-$userId-$petId"
    }

    @Throws(InterruptedException::class)
    fun generatedUniqueId(): Long {
        val idWorker = Snowflake(1, 1)
        val id = idWorker.nextId()
        return id.toLong()
    }
}
