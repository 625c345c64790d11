/*
 * Only userId is required; code defaults to null when omitted.
 */
package com.quanoto.pet.bean.user

data class ReqBindWechat(
    val userId: String,
    val code: String? = null
)
