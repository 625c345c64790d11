/*
 * Holds a bubble's ID and content, both nullable and null by default.
 */
package com.quanoto.pet.deps.service.model.response

data class PetBubble (
        val bubbleId: Int? = null,
        val bubbleContent: String? = null
)
