/*
 * Holds a question text tied to a module id, with its creation time.
 */
package com.quanoto.pet.deps.service.model.response

data class PetModuleQuestion (
        var moduleId: Int,
        var question: String = "",
        var createTime: String = ""

)
