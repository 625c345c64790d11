/*
 * Immutable pair of type and url strings; value equality compares both.
 */
package com.quanoto.pet.bean.user

data class FeedbackAttachment(
    val type: String,
    val url: String
)
