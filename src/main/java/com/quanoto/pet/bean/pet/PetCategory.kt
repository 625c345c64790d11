/*
 * Holds a pet category record that can be passed between Android components as a Parcel.
 */
package com.quanoto.pet.bean.pet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The Parcel code is generated from the five constructor properties.
 */
@Parcelize
data class PetCategory(
    var categoryId: Int = 0,
    var petType: Int = 0,
    var categoryName: String = "",
    var categoryProfile: String = "",
    var display: Int = 0
) : Parcelable
