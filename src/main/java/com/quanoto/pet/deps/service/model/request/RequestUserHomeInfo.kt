/*
 * Identifies the user whose home page information is asked for.
 */
package com.quanoto.pet.deps.service.model.request

data class RequestUserHomeInfo(

    // 用户id
    var userId: String,
)
