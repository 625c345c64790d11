/*
 * Same four fields as FeedbackResp: code, message, untyped data map, bizCode.
 */
package com.quanoto.pet.bean.user

data class LogoutResp(
    val code: Int,
    val message: String,
    val data: Map<String, Any>,
    val bizCode: String
)
