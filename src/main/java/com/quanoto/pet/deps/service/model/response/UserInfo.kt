/*
 * Carries one user's profile, pet details and session values such as tokens and a WebSocket
 * address.
 */
package com.quanoto.pet.deps.service.model.response

/**
 * Only userId is required; the Int flags default to 0 and updateTime to construction time in epoch
 * milliseconds.
 */
data class UserInfo(
    var token: String? = null,
    var userId: String,
    var nickName: String? = null,
    var callName: String? = null,
    var sex: Int? = null,
    var userProfileUrl: String? = null,
    var introduce: String? = null,
    var petId: String? = null,
    var petName: String? = null,
    var petProfileUrl: String? = null,
    var petType:Int ?=null,
    var categoryId:Int?=null,
    var access_token: String? = null,
    var webSocketAddress: String? = null,
    var userNoPet : Int = 0,
    var userNoPhone : Int = 0,
    var isNewUser : Int = 0,
    var updateTime:Long = System.currentTimeMillis()
)
