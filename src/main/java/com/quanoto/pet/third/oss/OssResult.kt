/*
 * Reports an OSS call as a success with a value, a failure with its exception, or still loading.
 */
package com.quanoto.pet.third.oss

sealed class OssResult<out T> {
    data class Success<T>(val data: T) : OssResult<T>()
    data class Error(val exception: Exception) : OssResult<Nothing>()
    object Loading : OssResult<Nothing>()
}
