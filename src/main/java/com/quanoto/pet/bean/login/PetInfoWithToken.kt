package com.quanoto.pet.bean.login

import androidx.room.PrimaryKey

data class PetInfoWithToken @JvmOverloads constructor(
    var userId: String = "",
    var petName: String = "",
    @PrimaryKey
    var petId: String = "",
    var petType: Int = -1,
    var petSex: Int = 0,
    var petBirthday: String? = null,
    var petImage: Int = 0,
    var petWeight: Int? = null,
    var petAge: String? = null,
    var petImgPath: String? = null,
    var petProfileUrl: String? = null,
    var raiseLength: String = "",
    var neuter: Int = 1,
    var categoryId: Int? = null,
    var registerSource: Int = 1,
    var categoryName: String? = null,
    var token: String = ""
)
