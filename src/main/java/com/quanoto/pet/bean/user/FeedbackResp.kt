/*
 * Holds a numeric code, message, string-keyed map of any values, and bizCode.
 */
package com.quanoto.pet.bean.user

data class FeedbackResp(
    val code: Int,
    val message: String,
    val data: Map<String, Any>,
    val bizCode: String
)
