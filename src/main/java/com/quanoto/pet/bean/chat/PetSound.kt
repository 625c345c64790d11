package com.quanoto.pet.bean.chat

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

// 音效实体类
@Parcelize
@Entity
data class PetSound(
    @PrimaryKey val soundId :Int,
    val soundName: String,
    val soundUrl: String,
    var localPath: String,
    var isDefault: Int,
) : Parcelable
