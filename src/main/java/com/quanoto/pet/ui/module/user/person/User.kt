/*
 * Room entity for the user_info table, also Parcelable so it can travel in a Bundle. It holds the
 * user's profile, the single pet's id, name and avatar, and status flags.
 */
package com.quanoto.pet.ui.module.user.person

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * userId is the primary key and defaults to an empty string. updateTime defaults to the moment the
 * object is constructed.
 */
@Parcelize
@Entity(tableName = "user_info")
data class User(
    var access_token: String?= null,
    var nickName: String? = null,
    var petName: String? = null,
    var userProfileUrl: String?= null,
    var petProfileUrl: String? = null,
    var webSocketAddress: String ?= null,
    var introduce : String ?= null,
    var token: String ?= null,
    @PrimaryKey
    var userId: String = "",
    var petId: String? = null,
    var sex: Int ?= null, //性别（1男 2女）
    var userNoPet: Int = 0,//未养宠物(0 存在宠物 1 未养宠物)
    var userNoPhone : Int = 0,// 是否完善信息
    var updateTime: Long = System.currentTimeMillis(),
): Parcelable
