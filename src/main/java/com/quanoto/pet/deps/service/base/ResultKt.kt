/*
 * Three extensions convert an ApiResponse into a Result without catching exceptions, and they
 * differ only in how a successful response with null data is handled. Every failure becomes a
 * BusinessError whose text is message, then msg, then "Request failed".
 */
@file:JvmName("ResultKt")

package com.quanoto.pet.deps.service.base

// 针对可空类型的转换扩展
fun <T> ApiResponse<T>.toNullableResult(): Result<T?> =
        if (isSuccess) {
            // Null data passes through, so a code-200 response with no data gives Success(null).
            Result.Success(data)
        } else {
            // 请求失败处理
            Result.Error(
                    StatusCodeException.BusinessError(
                            code = code,
                            message = message ?: msg ?: "Request failed",
                            bizCode = bizCode
                    )
            )
        }

/**
 * 将可空数据的ApiResponse转换为Result类型，当数据为null时使用默认值
 *
 * @receiver ApiResponse<T> 网络请求返回的ApiResponse对象
 * @param defaultValue 当数据为null时使用的默认值
 * @return Result<T> 表示请求结果状态的Result对象
 */
inline fun <T> ApiResponse<T>.toNullableResultWithDefault(defaultValue: () -> T): Result<T> =
        if (isSuccess) {
            // defaultValue is invoked only when the response succeeds and data is null.
            Result.Success(data ?: defaultValue())
        } else {
            // 请求失败处理
            Result.Error(
                    StatusCodeException.BusinessError(
                            code = code,
                            message = message ?: msg ?: "Request failed",
                            bizCode = bizCode
                    )
            )
        }

/**
 * 将非空数据的ApiResponse转换为Result类型
 *
 * @receiver ApiResponse<T> 网络请求返回的ApiResponse对象
 * @return Result<T> 表示请求结果状态的Result对象
 */
inline fun <T> ApiResponse<T>.toResult(): Result<T> =
        if (isSuccess) {
            // A successful response without data throws here instead of returning a Result, and a
            // failed response never reaches this check.
            if (data == null) throw NullPointerException()
            Result.Success(data!!)
        } else {
            Result.Error(
                    StatusCodeException.BusinessError(
                            code = code,
                            message = message ?: msg ?: "Request failed",
                            bizCode = bizCode
                    )
            )
        }
