/*
 * Bundles a community post's text, type, source, topics and attachments for upload, with optional
 * location fields assigned after construction.
 */
package com.quanoto.pet.ui.module.community.model

data class UploadCommunityRequest(
    val userId: String,
    val title: String,
    val content: String,
    val type: Int,
    val source: Int,
    val topicInputs: List<TopicInput>,
    val attachment: List<UploadAttachment>,
    val fileWidth: Int = 0,
    val fileHeight: Int = 0
) {
    /**
     * These location fields are declared in the class body, so the data class's equals, hashCode,
     * toString and copy ignore them.
     */
    var longitude: String? = null
    var latitude: String? = null
    var province: String? = null
    var adcode: String? = null
}
