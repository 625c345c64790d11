/*
 * String labels matching each MsgContentType kind except TYPE_NORMAL.
 */
package com.quanoto.pet.bean.chat

object MsgFileType {
    const val TYPE_TEXT = "text"
    const val TYPE_IMAGE = "image"
    const val TYPE_AUDIO = "audio"
    const val TYPE_VIDEO = "video"
    const val TYPE_PET_AUDIO = "petAudio"
}
