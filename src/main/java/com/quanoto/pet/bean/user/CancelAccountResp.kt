/*
 * Immutable result holding an Int code, message, bizCode and untyped map data.
 */
package com.quanoto.pet.bean.user

data class CancelAccountResp(
    val code: Int,
    val message: String,
    val data: Map<String, Any>,
    val bizCode: String
)
