/*
 * Wraps a suspending Retrofit call into a Result. The call runs on Dispatchers.Default, and the
 * response code then picks either Success or an Error carrying StatusCodeException.BusinessError.
 * Thrown exceptions are mapped by type into NetworkError, ParseError or Cancel. Because the
 * function is inline and the lambda is crossinline, the body is copied into each caller and the
 * lambda cannot return non-locally.
 */
package com.quanoto.pet.deps.service.base

import com.google.gson.JsonSyntaxException
import com.quanoto.pet.infra.log.KLLog

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理 suspend 类型的网络请求 将请求包装成 [Result]，并处理各种异常情况
 *
 * 示例用法：
 * ```kotlin
 * suspend fun getUserInfo(): Result<User> {
 *     return suspendCall { apiService.getUser(userId) }
 * }
 * ```
 * @param call 网络请求的 suspend 函数，返回 [ApiResponse]
 * @return 一个 [Result] 类型的结果，包含请求的成功数据或错误
 */
suspend inline fun <reified T> suspendCall(crossinline call: suspend () -> ApiResponse<T>): Result<T> {
    return try {
        // Exceptions thrown by Retrofit or Gson while the call runs inside withContext propagate
        // out here and are caught below.
        val response = withContext(Dispatchers.Default) { call() }

        when {
            response.isSuccess -> {
                // data is nullable in ApiResponse, so this unchecked cast lets a successful
                // response with null data come back as Success(null) typed as Result<T>.
                @Suppress("UNCHECKED_CAST")
                Result.Success(response.data) as Result<T>
            }

            // 需要登錄
            response.code == ResponseErrorCode.ERROR_401_U -> {
                // Only this code triggers AppManager.logoutAndCleanup, and it runs before the
                // error Result is returned.
                AppManager.logoutAndCleanup()

                val exception =
                        StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.requestErrorMsg(),
                                bizCode = response.bizCode
                        )
                Result.Error(exception)
            }

            // Builds the same BusinessError as the general branch below, without the logout call.
            response.code == ResponseErrorCode.ERROR_401_E -> {
                val exception =
                        StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.requestErrorMsg(),
                                bizCode = response.bizCode
                        )
                Result.Error(exception)
            }

            else -> {
                // 请求失败，使用自定义的异常类
                val exception =
                        StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.requestErrorMsg(),
                                bizCode = response.bizCode
                        )
                Result.Error(exception)
            }
        }
    } catch (e: IOException) {
        // A null exception message falls back to a fixed text for the NetworkError.
        KLLog.e("Network IOException occurred", e)
        KLLog.e("Exception message: ${e.message}")
        KLLog.e("Exception cause: ${e.cause}")
        // 网络异常，使用自定义的网络异常类
        val exception = StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", cause = e)
        Result.Error(exception)
    } catch (e: JsonSyntaxException) {
        KLLog.e("JSON parsing failed", e)
        // 解析异常，使用自定义的解析异常类
        val exception = StatusCodeException.ParseError(cause = e)
        Result.Error(exception)
    } catch (e: CancellationException) {
        // Cancellation becomes Result.Cancel instead of being rethrown, so the caller has to
        // handle it as a value.
        KLLog.e("CancellationException message: ${e.message}")
        Result.Cancel(e)
    } catch (e: Exception) {
        // Anything not matched by the catches above ends up here and is reported as NetworkError,
        // the same as an IOException.
        KLLog.e("Unexpected exception occurred", e)
        KLLog.e("Exception type: ${e.javaClass.name}")
        KLLog.e("Exception message: ${e.message}")
        // 其他异常，使用自定义的网络异常类
        val exception = StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", cause = e)
        Result.Error(exception)
    }
}
