package com.quanoto.pet.bean.login

import com.quanoto.pet.deps.service.model.response.PetInfo

/**
 * Copies the listed PetInfo fields into a new PetInfoWithToken. A null raiseLength becomes an
 * empty string, so the result never carries null there.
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
