/*
 * Integer codes naming chat message content kinds, numbered 0 through 5.
 */
package com.quanoto.pet.bean.chat

object MsgContentType {
    const val TYPE_NORMAL = 0
    const val TYPE_TEXT = 1
    const val TYPE_IMAGE = 2
    const val TYPE_AUDIO = 3
    const val TYPE_VIDEO = 4
    const val TYPE_PET_AUDIO = 5


}
