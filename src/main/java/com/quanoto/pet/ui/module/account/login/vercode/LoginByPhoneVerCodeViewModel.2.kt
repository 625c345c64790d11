package com.quanoto.pet.ui.module.account.login.vercode

import com.quanoto.pet.bean.login.ValidValidCodeReqData
import com.quanoto.pet.deps.service.model.response.PetInfo

fun PetInfo?.toCreatePetRequest(phoneNumber: String, validateCode: String): ValidValidCodeReqData {
    return when {
        this == null -> ValidValidCodeReqData(
            userPhone = phoneNumber,
            validCode = validateCode
        )
        else -> ValidValidCodeReqData(
            petName = this.petName,
            petType = this.petType,
            petSex = this.petSex,
            petBirthday = this.petBirthday,
            updateProfileUrl = this.petProfileUrl,
            categoryId = this.categoryId,
            userPhone = phoneNumber,
            validCode = validateCode
        )
    }
}

/**
 * Same as the phone variant but keyed by the WeChat code; no phone number is sent on this path.
 */
fun PetInfo?.toCreatePetWxRequest(code: String): ValidValidCodeReqData {
    return when {
        this == null -> ValidValidCodeReqData(
            wxCode = code
        )
        else -> ValidValidCodeReqData(
            petName = this.petName,
            petType = this.petType,
            petSex = this.petSex,
            petBirthday = this.petBirthday,
            updateProfileUrl = this.petProfileUrl,
            categoryId = this.categoryId,
            wxCode = code
        )
    }
}
