/*
 * Holds a user's home page profile with its counts; every field is required, non-null and
 * read-only.
 */
package com.quanoto.pet.deps.service.model.response

data class UserHomePage (
    val userId: String,
    val nickName: String,
    val profileUrl: String,
    val introduce: String,
    val focusCount: Int,
    val fansCount: Int,
    val collectCount: Int,
    val likeAndCollectCount: Int,
    val isUserFocus: Int
)
