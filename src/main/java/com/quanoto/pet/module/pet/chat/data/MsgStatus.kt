/*
 * Integer codes for a chat message's progress and failure states.
 */
package com.quanoto.pet.module.pet.chat.data

object MsgStatus {
    const val INIT = 0
    const val SEND_FAIL = 15
    const val PARSE_FAIL = 16
    const val MSG_FINISH = 17
    const val MSG_STOP = 18
}
