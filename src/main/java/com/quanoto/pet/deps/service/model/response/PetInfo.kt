/*
 * Holds one pet's profile as a response model: owner and pet ids, category, age and birthday
 * counters, tags, visit-related ids and a like count, each a mutable var with a default.
 */
package com.quanoto.pet.deps.service.model.response

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. The two
 * nullable day counters start at -1 rather than null, which keeps null and -1 as separate states.
 */
data class PetInfo(
        var userId: String = "",
        var petId: String = "",
        var categoryId: Int? = null,
        var categoryName: String? = null,
        var petName: String = "",
        var petType: Int = 1,
        var petSex: Int = 2,
        var petBirthday: String? = null,
        var petAge: String? = null,
        var petProfileUrl: String? = null,
        var neuter: Int = -1,
        var registerDays: Int = 0,
        var daysUntilNextBirthday: Int? = -1,
        var daysUntilRaiseLength: Int? = -1,
        var raiseLength: String? = null,
        var createTime: String? = null,
        var petTagList: List<PetTag>? = null,
        var visitPetId: String? = null,
        var visitPetProfileUrl: String? = null,
        var beVisitedUserId: String? = null,
        var beVisitedPetId: String? = null,
        var beVisitedPetProfileUrl: String? = null,
        var likeCount: Int = 1
)
