/*
 * Holds mutable pet details, all null by default except petSex (2) and registerSource (1).
 */
package com.quanoto.pet.deps.service.model.request

data class RequestImprovePetInfo(
    var userId: String ?= null,
    var petProfileUrl: String ?= null,
    var petName:String ?= null,
    var petBirthday: String ?= null,
    var categoryId: Int ?= null,
    var petType:Int ?= null,
    var petSex: Int = 2,
    var categoryName: String ?= null,
    var registerSource: Int = 1
)
