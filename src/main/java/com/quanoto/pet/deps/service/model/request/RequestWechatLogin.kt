/*
 * Pairs a code string with pet details; code and petName are required, the rest have defaults.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestWechatLogin(
    var code: String,
    var petType: Int = 1,
    var petSex: Int = 0,
    var petProfileUrl: String? = null,
    var petName: String,
    var petBirthday: String? = null,
    var categoryId: Int? = null,
    var registerSource: Int = 1
)
