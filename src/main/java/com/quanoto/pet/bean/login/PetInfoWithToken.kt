/*
 * Holds a pet's profile alongside a token string, and builds one from a PetInfo response by
 * copying its matching fields and attaching the token.
 */
package com.quanoto.pet.bean.login

import androidx.room.PrimaryKey
import com.quanoto.pet.deps.service.model.response.PetInfo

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

/**
 * A null raiseLength becomes an empty string, while userId, petImage, petWeight, petImgPath and
 * registerSource are never copied from PetInfo.
 */
fun PetInfo.withToken(token: String): PetInfoWithToken {
    // Fields not taken from PetInfo keep their constructor defaults
    return PetInfoWithToken(
        petName = this.petName,
        petId = this.petId,
        petType = this.petType,
        petSex = this.petSex,
        petBirthday = this.petBirthday,
        petAge = this.petAge,
        petProfileUrl = this.petProfileUrl,
        raiseLength = this.raiseLength ?: "",
        neuter = this.neuter,
        categoryId = this.categoryId,
        categoryName = this.categoryName,
        token = token
    )
}
