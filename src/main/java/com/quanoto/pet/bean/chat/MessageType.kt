/*
 * Integer codes for chat message kinds: text, image, audio and video.
 */
package com.quanoto.pet.bean.chat

object MessageType {
    const val TYPE_TEXT = 1
    const val TYPE_IMAGE = 2
    const val TYPE_AUDIO = 3
    const val TYPE_VIDEO = 4
}
