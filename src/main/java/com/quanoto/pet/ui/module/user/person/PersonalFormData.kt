/*
 * Editable profile fields. The default sex of 2 matches the view model's fallback.
 */
package com.quanoto.pet.ui.module.user.person

data class PersonalFormData(
    val nickName: String = "",
    val sex: Int = 2,
    val introduce: String = "",
    val avatarUrl: String = ""
)
