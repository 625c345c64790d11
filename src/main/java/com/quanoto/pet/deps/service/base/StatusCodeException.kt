/*
 * Models request failures as a sealed exception hierarchy, so a when over its four subclasses is
 * exhaustive; each carries a numeric code and a readable message.
 */
package com.quanoto.pet.deps.service.base

sealed class StatusCodeException(
    override val message: String,
    open val code: Int = -1,
    open val originalException: Throwable? = null
): Exception(message, originalException){

    /**
     * Code is fixed at -1, and cause is passed on as originalException.
     */
    data class NetworkError(
        override val message: String = "网络连接异常",
        override val cause: Throwable
    ) : StatusCodeException(message, -1,cause)

    /**
     * Code is fixed at -2, distinct from the network case's -1.
     */
    data class ParseError(
        override val message: String = "数据解析失败",
        override val cause: Throwable
    ) : StatusCodeException(message, -2, cause)

    /**
     * No cause is passed, so originalException stays null; bizCode exists only on this subclass.
     */
    data class BusinessError(override val code: Int,
                             override val message: String = "请求失败，错误码：$code" ,
                             val bizCode: String?)
        : StatusCodeException(message, code)

    /**
     * The default message embeds the given code, for example 404.
     */
    data class HttpError(override val code: Int,
                         override val message: String = "HTTP 请求失败，状态码：$code") : StatusCodeException(message, code)
}
