/*
 * Pairs an integer module id with a string pet id, both required.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestModuleQuestions(

    /**
     * 模块id
     */
    var moduleId: Int,
    /**
     * 宠物id
     */
    var petId: String
)
