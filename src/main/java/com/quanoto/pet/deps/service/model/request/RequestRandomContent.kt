/*
 * Carries a single emotion string, which may be null.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestRandomContent(
    var emotion:String?
)
