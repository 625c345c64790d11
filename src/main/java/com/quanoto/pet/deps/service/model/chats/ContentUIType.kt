/*
 * String tags for kinds of chat content items, such as text, progress, error, image, link and
 * image-text.
 */
package com.quanoto.pet.deps.service.model.chats

object ContentUIType {

    const val Text = "text"
    const val Progress = "progress"
    const val Error = "error"
    const val Image = "image"
    const val Link = "link"
    const val ContinueStep = "continue_step"
    const val MIDDLE_MESSAGE = "middle_message"
    const val ImageText = "imageText"

}
