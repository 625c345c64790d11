/*
 * Holds one user in a follow or fans list; only isUserFocus can be reassigned after construction.
 */
package com.quanoto.pet.deps.service.model.response

data class UserFollowOrFans(
    val userId: String,
    val nickName: String,
    val profileUrl: String,
    val introduce: String? = null,
    val createTime: String?,
    var isUserFocus: Int?,
    val readStatus: Int = 0
)
