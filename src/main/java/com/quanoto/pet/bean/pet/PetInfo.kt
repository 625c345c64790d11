/*
 * Holds one pet's profile, both as a Room table row keyed by petId and as a Parcelable that can be
 * passed between Android components.
 */
package com.quanoto.pet.bean.pet

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import kotlinx.android.parcel.Parcelize

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor; petTagList is
 * a list column, which Room can store only through a type converter for PetTag lists.
 */
@Parcelize
@Entity
data class PetInfo(
    var userId: String = "",
    var petName: String = "",
    @PrimaryKey
    var petId: String = "",
    var petType: Int = 1,
    var petSex: Int = 2,
    var petBirthday: String? = null,
    var adoptionTime: String? = null,
    var petImage: Int = 0,
    var petWeight: Int? = null,
    var petAge: String? = null,
    var petImgPath: String? = null,
    var petProfileUrl: String? = null,
    var raiseLength: String? = null,
    var neuter: Int = 1,
    var categoryId: Int? = null,
    var registerSource: Int = 1,
    var categoryName: String? = null,
    @TypeConverters
    @ColumnInfo
    var petTagList: List<PetTag>?  = null,
    var daysUntilNextBirthday: Int? = null,
    var daysUntilRaiseLength: Int? = null,
    var createTime: String? = "",
    var registerDays: Int = 0
):Parcelable
