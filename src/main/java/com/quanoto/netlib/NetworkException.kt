package com.quanoto.netlib

/**
 * The cause e is passed to Exception, so the original stack trace is kept.
 */
class NetworkException(
    override val message: String,// 错误信息
    var code: Int,// 状态码
    var bizCode: String? = null,// 业务错误码
    e: Throwable? = null// 原始异常
) : Exception(message, e)
