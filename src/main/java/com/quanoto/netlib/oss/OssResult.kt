/*
 * Sealed result wrapper; covariant T lets Error and Loading serve every OssResult type.
 */
package com.quanoto.netlib.oss

sealed class OssResult<out T> {
    data class Success<T>(val data: T) : OssResult<T>()
    data class Error(val exception: Exception) : OssResult<Nothing>() // 使用Nothing，因为它不会返回T
    object Loading : OssResult<Nothing>()
}
