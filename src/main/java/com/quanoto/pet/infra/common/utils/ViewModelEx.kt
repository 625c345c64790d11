/*
 * Runs a block on the main thread: immediately when already there, otherwise through
 * viewModelScope, which skips it once the ViewModel is cleared.
 */
package com.quanoto.pet.infra.common.utils

import android.os.Looper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/**
 * ViewModel 类中的可复用扩展函数
 */

fun ViewModel.runOnMainThread(block: () -> Unit) {
    val currentIsMainThread = Thread.currentThread() == Looper.getMainLooper().thread
    if (currentIsMainThread) {
        block()
    } else {
        viewModelScope.launch {
            block()
        }
    }
}
