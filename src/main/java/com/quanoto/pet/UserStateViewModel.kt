/*
 * Keeps the current token and a login flag in two flows. updateToken marks the user logged in only
 * for a non-blank token. clearToken resets both.
 */
package com.quanoto.pet

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class UserStateViewModel : ViewModel() {

    private val _token = MutableStateFlow("")
    val token: StateFlow<String> = _token

    private val _isLoggedIn = MutableStateFlow(false)
    val isLoggedIn : StateFlow<Boolean> = _isLoggedIn

    fun clearToken() {
        _token.value = ""
        _isLoggedIn.value = false
    }

    fun updateToken(token: String) {
        _token.value = token
        _isLoggedIn.value = token.isNotBlank()
    }
}
