/*
 * Callbacks reporting validation success with a UserInfo, or an optional error message.
 */
package com.quanoto.pet.ui.module.account.login.vercode

import com.quanoto.pet.deps.service.model.response.UserInfo

interface OnSendValidListener {
    fun onValidSuccess(user: UserInfo)

    fun onValidError(message: String?)
}
