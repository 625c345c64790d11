/*
 * Holds a response envelope: status code, message, optional data and business code.
 */
package com.quanoto.netlib

data class NetWorkResult<T>(
    val code: Int,
    val message: String,
    val data: T?,
    val bizCode: String?
)
