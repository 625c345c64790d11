package com.quanoto.pet.deps.service.base

import java.util.concurrent.CancellationException

/**
 * 统一Repository请求返回的结果类型
 *
 * 该密封类表示网络请求或数据操作的不同状态 可以是成功状态、加载中状态、取消状态或错误状态 使用泛型<T>来表示成功时返回的数据类型
 *
 * @param T 成功状态下返回的数据类型
 */
sealed class Result<out T> {
    /**
     * 成功状态
     * 表示请求成功，并包含返回的数据
     *
     * @property data 成功返回的数据
     */
    data class Success<out T>(val data: T) : Result<T>()

    /**
     * 错误状态
     * 表示请求出错，并包含错误信息
     *
     * @property exception 错误异常信息
     */
    data class Error(val exception: StatusCodeException) : Result<Nothing>()

    /**
     * 取消状态
     * 表示请求被取消，并包含取消异常信息
     *
     * @property exception 取消异常信息
     */
    data class Cancel(val exception: CancellationException) : Result<Nothing>()

    /**
     * 加载中状态
     * 表示请求正在进行中
     */
    object Loading : Result<Nothing>()
}
