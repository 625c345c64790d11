/*
 * Error payload from the stream, whose constructor defaults are type "error", code "-1" and an
 * empty msg.
 */
package com.quanoto.pet.deps.service.chats

import com.google.gson.annotations.SerializedName

data class StreamErrorData(
    @SerializedName("type")
    val type: String? = "error",
    @SerializedName("code")
    val code: String = "-1",
    @SerializedName("msg")
    val msg:String = ""
)
