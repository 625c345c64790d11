/*
 * Holds just a phone number and validation code, without pet fields.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestVerCodeLoginNoPet(
    var phoneNumber: String,
    var validateCode: String,
)
