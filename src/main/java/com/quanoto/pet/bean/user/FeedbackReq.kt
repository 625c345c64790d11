/*
 * Immutable value bundling user id, version code, text, attachments and phone number, all
 * non-null.
 */
package com.quanoto.pet.bean.user

data class FeedbackReq(
    val userId: String,
    val versionCode: String,
    val content: String,
    val attachments: List<FeedbackAttachment>,
    val phoneNumber: String
)
