/*
 * Describes a question-and-answer module with title, role text, cover URL, sort value and creation
 * time; every field but hasCompletePetInfo has a default, so callers must pass that flag.
 */
package com.quanoto.pet.deps.service.model.response

data class PetQAModule (
        var id: Int = 0,
        var title: String  = "",
        var systemRole: String = "",
        var coverUrl: String = "",
        var sort: Int = 0,
        var checkPetInfo: Int = 1,
        var createTime: String = "",

        var hasCompletePetInfo: Boolean
)
