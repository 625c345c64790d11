/*
 * Holds string tags that name the kind of content a chat message carries.
 */
package com.quanoto.pet.module.pet.chat.data

object ContentType {

    const val TYPE_TEXT = "text"
    const val TYPE_IMAGE = "image"
    const val TYPE_AUDIO = "audio"
    const val TYPE_VIDEO = "video"
    const val TYPE_HEADER = "header"
    const val TYPE_PET_AUDIO = "pet_audio"
}
