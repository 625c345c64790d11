/*
 * Matches FeedbackResp's shape; data maps string keys to arbitrary non-null values.
 */
package com.quanoto.pet.bean.user

data class SendCodeResp(
    val code: Int,
    val message: String,
    val data: Map<String, Any>,
    val bizCode: String
)
