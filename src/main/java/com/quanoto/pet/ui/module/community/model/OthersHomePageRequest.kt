/*
 * Request that pairs the caller's own user id with another user's id.
 */
package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys fix the JSON field names, so renaming these properties leaves the wire
 * format unchanged.
 */
data class OthersHomePageRequest(
    @SerializedName("ownUserId")
    val ownUserId: String,
    @SerializedName("othersUserId")
    val othersUserId: String
)
