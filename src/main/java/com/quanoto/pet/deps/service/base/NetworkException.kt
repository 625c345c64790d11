package com.quanoto.pet.deps.service.base

/**
 * 网络异常的统一基类
 */
sealed class NetworkException(
    override val message: String,
    open val code: Int = -1, // 默认异常码
    open val originalException: Throwable? = null
) : Exception(message, originalException) {

    /**
     * HTTP 状态码错误
     */
    data class HttpError(
        override val code: Int,
        override val message: String = "HTTP 请求失败，状态码：$code"
    ) : NetworkException(message, code)

    /**
     * 业务错误
     */
    data class BusinessError(
        override val code: Int,
        override val message: String = "请求失败，错误码：$code"
    ) : NetworkException(message, code)

    /**
     * 网络连接异常
     */
    data class NetworkError(
        override val message: String = "网络连接异常",
        override val originalException: Throwable
    ) : NetworkException(message, originalException = originalException)

    /**
     * 响应解析失败
     */
    data class ParseError(
        override val message: String = "数据解析失败",
        override val originalException: Throwable
    ) : NetworkException(message, -2, originalException)
}
