/*
 * Clears the account through AccountManager first, then posts LOGIN_OUT, so subscribers see a
 * logged-out state.
 */
package com.quanoto.pet.deps.service.base

import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.infra.event.bus.postEvent

/**
 * 登录失效时清理本地会话
 */
object AppManager {
    fun logoutAndCleanup() {
        AccountManager.logout()
        postEvent("LOGIN_OUT")
    }
}
