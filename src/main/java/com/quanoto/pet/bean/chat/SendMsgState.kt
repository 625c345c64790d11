/*
 * Capitalized string values naming three send states of a message.
 */
package com.quanoto.pet.bean.chat

object SendMsgState {
    const val SENT = "Sent"
    const val GENERATING = "Generating"
    const val STOPPED = "Stopped"
}
