package com.quanoto.pet.deps.service.model.request

/**
 * 相关问题
 */
data class RequestRelatedQuestions(
    var question:String
)
