/*
 * Same envelope shape as GetUserInfoResponse, with LikeAndCollectData as the payload.
 */
package com.quanoto.pet.ui.module.community.model

data class LikeAndCollectResponse(
    val code: Int = 0,
    val message: String = "",
    val data: LikeAndCollectData? = null,
    val bizCode: String = ""
) {
    /**
     * Only code 200 counts as success; data is nullable, so check it even then.
     */
    val isSuccess: Boolean
        get() = code == 200
}
