/*
 * Same four non-null fields as ChangePhoneVerifyResp, declared separately, not shared.
 */
package com.quanoto.pet.bean.user

data class ChangePhoneVerifyNewResp(
    val code: Int,
    val message: String,
    val data: Map<String, Any>,
    val bizCode: String
)
