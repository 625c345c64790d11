/*
 * Pairs one question with its answer under a numeric id.
 */
package com.quanoto.pet.deps.service.model.response

data class PetQAHistoryMessage (
        var id: Int,
        var question: String,
        var answer: String
)
