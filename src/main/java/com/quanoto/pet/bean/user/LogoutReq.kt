/*
 * Four non-null strings; access_token and token are distinct fields, both required.
 */
package com.quanoto.pet.bean.user

data class LogoutReq(
    val userId: String,
    val petId: String,
    val access_token: String,
    val token: String
)
