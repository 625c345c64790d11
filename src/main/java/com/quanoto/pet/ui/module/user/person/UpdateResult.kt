/*
 * Outcome of a user update: the updated UserInfo on success, otherwise an error message.
 */
package com.quanoto.pet.ui.module.user.person

import com.quanoto.pet.deps.service.model.response.UserInfo

sealed class UpdateResult {
    data class Success(val user: UserInfo) : UpdateResult()
    data class Error(val message: String) : UpdateResult()
}
