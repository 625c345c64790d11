/*
 * Shared error-code constants; JvmName makes Java see them under class AuthInterceptorKt.
 */
@file:JvmName("AuthInterceptorKt")

package com.quanoto.pet.infra.network.interceptor

// 错误码常量
const val CODE_AUTH_ERROR = 401
const val CODE_ACCESS_FORBIDDEN = 403
