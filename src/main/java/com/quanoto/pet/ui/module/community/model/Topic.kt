/*
 * Topic id and name, mapped from JSON keys topicId and topicName.
 */
package com.quanoto.pet.ui.module.community.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading from both constructor properties.
 */
@Parcelize
data class Topic(
    @SerializedName("topicId")
    val id: String = "",

    @SerializedName("topicName")
    val name: String = ""
) : Parcelable
