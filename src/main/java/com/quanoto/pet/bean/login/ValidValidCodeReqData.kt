/*
 * Holds a pet's profile fields together with phone number and code fields in one mutable data
 * class, so a single object can carry both sets of values.
 */
package com.quanoto.pet.bean.login

/**
 * Every property has a default, so the class can be built with no arguments and filled in later;
 * nullable fields start as null and non-null strings start empty.
 */
data class ValidValidCodeReqData (
    var userId: String = "",
    var petName: String = "",
    var petId: String = "",
    var petType: Int = -1,
    var petSex: Int = 0,
    var petBirthday: String? = null,
    var petImage: Int = 0,
    var petWeight: Int? = null,
    var petAge: Int? = null,
    var petImgPath: String? = null,
    var petProfileUrl: String? = null,
    var raiseLength: String  = "",
    var neuter: Int = 1,
    var categoryId: Int? = null,
    var categoryName: String? = null,

    var phoneNumber: String? = null,
    var validateCode: String? = null,
    var code: String? = null,
)
