/*
 * Heartbeat payload: sendType defaults to ImMsgType.HEART, while callers supply userId, petId and
 * token.
 */
package com.quanoto.pet.bean.chat.im

data class HeartBeat(
    val sendType: String = ImMsgType.HEART,
    val userId: String,
    val petId: String,
    val token: String
)
