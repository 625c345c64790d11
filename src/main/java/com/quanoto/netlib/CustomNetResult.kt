/*
 * Models a request as loading, a success holding data, or an error holding an exception.
 */
package com.quanoto.netlib

sealed class CustomNetResult<out T> {
    object Loading : CustomNetResult<Nothing>()
    data class Success<out T>(val data: T) : CustomNetResult<T>()
    data class Error(val exception: Exception) : CustomNetResult<Nothing>()
}
