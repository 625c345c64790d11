/*
 * Holds required feedback content; body fields skip equals, hashCode and copy.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestFeedback(
    var userId: String? = null,
    var versionCode: String? = null,
    var content: String,
) {
    var phoneNumber: String? = null
    var attachments: List<FeedbackAttachment>? = null
}
