/*
 * Contract notified of authentication failures and forbidden-access responses.
 */
package com.quanoto.pet.infra.network.interceptor

interface AuthCallback {
    fun onAuthError()
    fun onAccessForbidden()
}
