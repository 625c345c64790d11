/*
 * Holds one community attachment as Gson reads it from JSON, mapping the attachmentsUrl and
 * attachmentsType keys onto url and type, and can be passed between Android components as a
 * Parcelable.
 */
package com.quanoto.pet.ui.module.community.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from these constructor properties, so fileSize and timeLength
 * travel as nullable strings, not numbers.
 */
@Parcelize
data class Attachment(
    @SerializedName("attachmentsUrl") val url: String = "",
    @SerializedName("attachmentsType") val type: String = "",
    @SerializedName("fileName") val fileName: String = "",
    @SerializedName("fileSize") val fileSize: String? = null, // 文件大小，字符串类型
    @SerializedName("fileType") val fileType: String = "", // 文件类型
    @SerializedName("timeLength") val timeLength: String? = null // 时长，字符串类型
) : Parcelable
