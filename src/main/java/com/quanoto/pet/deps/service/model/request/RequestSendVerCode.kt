/*
 * Wraps one phone number string in a reassignable data class field.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestSendVerCode(
    var phoneNumber: String,
)
