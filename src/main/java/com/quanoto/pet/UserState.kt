/*
 * Loading while the saved user is read, then Success with UserInfo or Empty.
 */
package com.quanoto.pet

import com.quanoto.pet.deps.service.model.response.UserInfo

sealed class UserState {
    object Loading : UserState()
    data class Success(val user: UserInfo) : UserState()
    object Empty : UserState()
}
