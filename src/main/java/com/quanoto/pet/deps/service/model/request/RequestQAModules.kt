package com.quanoto.pet.deps.service.model.request

/**
 *咨询列表
 */
data class RequestQAModules(
    var petId: String
)
