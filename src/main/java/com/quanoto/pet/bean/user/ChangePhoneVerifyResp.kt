/*
 * Immutable code, message, map data and bizCode; every field non-null.
 */
package com.quanoto.pet.bean.user

data class ChangePhoneVerifyResp(
    val code: Int,
    val message: String,
    val data: Map<String, Any>,
    val bizCode: String
)
