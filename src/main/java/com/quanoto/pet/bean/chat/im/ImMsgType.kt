/*
 * Send-type strings, declared as plain vals rather than const.
 */
package com.quanoto.pet.bean.chat.im

object ImMsgType {
    val HEART = "heartbeat"

    val STOP = "stop"

    val VIDEO_SCHEME = "videoScheme"
}
