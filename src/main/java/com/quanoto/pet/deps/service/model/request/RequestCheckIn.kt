/*
 * Holds a user id, sign type, and background and text ids.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestCheckIn(
    var userId: String,
    var signType: Int,
    var bgId: Int, //背景id
    var textId: Int, //文字id
)
