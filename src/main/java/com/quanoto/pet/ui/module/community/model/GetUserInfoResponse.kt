/*
 * Response envelope of code, message, bizCode and an optional GetUserInfoData payload.
 */
package com.quanoto.pet.ui.module.community.model

data class GetUserInfoResponse(
    val code: Int = 0,
    val message: String = "",
    val data: GetUserInfoData? = null,
    val bizCode: String = ""
) {
    /**
     * True only when code is exactly 200; the default 0 reads as failure.
     */
    val isSuccess: Boolean
        get() = code == 200
}
