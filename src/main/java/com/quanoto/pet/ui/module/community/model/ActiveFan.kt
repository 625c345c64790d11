/*
 * Gson maps one fan entry from JSON, with SerializedName fixing each key. Every field is nullable,
 * so an absent key is left as null, and isUserFocus and readStatus stay raw Ints.
 */
package com.quanoto.pet.ui.module.community.model

import com.google.gson.annotations.SerializedName

data class ActiveFan(
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("nickName")
    val nickName: String?,
    @SerializedName("profileUrl")
    val profileUrl: String?,
    @SerializedName("introduce")
    val introduce: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("isUserFocus")
    val isUserFocus: Int?,
    @SerializedName("readStatus")
    val readStatus: Int?
)
