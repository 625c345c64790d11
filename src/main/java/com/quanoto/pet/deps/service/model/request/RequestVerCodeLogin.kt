/*
 * Holds a phone number, a validation code and pet details; only phoneNumber, validateCode and
 * petName lack defaults.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestVerCodeLogin(
    var phoneNumber: String,
    var validateCode: String,
    var petType: Int = 1,
    var petSex: Int = 0,
    var petProfileUrl: String? = null,
    var petName: String,
    var petBirthday: String? = null,
    var categoryId: Int? = null,
    var registerSource: Int = 1  // 注册来源
)
