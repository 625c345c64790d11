/*
 * File extensions, without a leading dot, for text, image, audio and video.
 */
package com.quanoto.pet.bean.chat

object MsgSuffixType {
    const val TYPE_TXT = "txt"
    const val TYPE_IMAGE = "jpg"
    const val TYPE_AUDIO = "m4a"
    const val TYPE_VIDEO = "mp4"
}
