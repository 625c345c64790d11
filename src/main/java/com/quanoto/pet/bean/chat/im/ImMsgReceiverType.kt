/*
 * Compile-time string constants naming message content kinds: text, audio, image, video.
 */
package com.quanoto.pet.bean.chat.im

object ImMsgReceiverType {
    const val text = "text"
    const val audio = "audio"
    const val image = "image"
    const val video = "video"

    /**
     * Holds the same string as ImMsgType.VIDEO_SCHEME.
     */
    const val videoScheme = "videoScheme"
}
