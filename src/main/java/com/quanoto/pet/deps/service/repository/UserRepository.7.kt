package com.quanoto.pet.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.StatusCodeException
import com.quanoto.pet.deps.service.model.request.RequestOneKeyLogin
import com.quanoto.pet.deps.service.model.request.RequestOneKeyLoginNoPet
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each method wraps one service call and returns a Result. Business failures, IO errors, parse
 * errors and unexpected exceptions all come back as Result.Error, and only cancellation is thrown
 * to the caller.
 */
@Singleton
class UserRepository @Inject constructor(
    private val userService: UserApiService,
    private val cache: UserDataCache,
) : BaseRepository() {

    /**
     * 一键登录 - 直接调用接口layer层返回的可空数据
     */
    suspend fun oneKeyLogin(req: RequestOneKeyLogin): Result<UserInfo> {
        try {
            // The service call runs on the IO dispatcher, so callers may invoke this from the main
            // thread. A cancellation during the switch surfaces as CancellationException.
            val response = withContext(Dispatchers.IO) { userService.oneKeyLogin(req) }
            // The full response is logged before the success check, so failed responses are logged
            // too.
            KLLog.d("response:----" + response.toJson())
            
            // 检查 API 调用是否成功
            if (!response.isSuccess) {
                // The message falls back from message to msg to the literal "Request failed". code
                // and bizCode are passed through unchanged so callers can branch on them.
                return Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                        , bizCode = response.bizCode)
                )
            }
            
            // API 调用成功，检查数据
            return if (response.data != null) {
                // 数据不为空，直接返回
                Result.Success(response.data)
            } else {
                // 数据为空，检查是否期望空数据（ResDefaultEmpty 类型）
                if (UserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // 期望空数据类型，返回默认实例
                    try {
                        // This branch is taken only when ResDefaultEmpty is a subtype of UserInfo.
                        // Otherwise a successful response with null data ends in the "Data is
                        // null" BusinessError further down.
                        val emptyInstance = UserInfo::class.java.newInstance()
                        Result.Success(emptyInstance)
                    } catch (e: Exception) {
                        // 如果无法创建默认实例，返回失败
                        Result.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null", bizCode = response.bizCode
                            )
                        )
                    }
                } else {
                    // 期望数据但为空，返回失败
                    Result.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null", bizCode = response.bizCode
                        )
                    )
                }
            }
        } catch (e: IOException) {
            // 网络异常（IO异常，如连接超时、网络不可达等）
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause}")
            // When the IOException carries no message, a fixed Chinese text is used. The original
            // exception is kept as the cause.
            return Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            // JSON解析异常
            KLLog.e("JSON parsing failed", e)
            // Gson's JsonSyntaxException is a RuntimeException, not an IOException. It has to be
            // caught before Exception to be reported as ParseError rather than NetworkError.
            return Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // CancellationException 重新抛出
            KLLog.e("CancellationException message: ${e.message}")
            // This catch must stay ahead of the generic Exception catch. Rethrowing lets coroutine
            // cancellation propagate instead of being reported to callers as a NetworkError.
            throw e
        } catch (e: Exception) {
            // 其他未预期的异常
            KLLog.e("Unexpected exception occurred")
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            // Any other exception is also reported as NetworkError. Callers cannot tell it apart
            // from a real IO failure except by the wrapped cause.
            return Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }

    /**
     * 一键登录 无宠 - 直接调用接口layer层返回的可空数据
     */
    suspend fun oneKeyLoginNoPet(req: RequestOneKeyLoginNoPet): Result<UserInfo> {
        try {
            // The blocking call is moved onto the IO dispatcher. Any exception it throws is mapped
            // by the catches below.
            val response = withContext(Dispatchers.IO) { userService.oneKeyLoginNoPet(req) }
            KLLog.d("response:----" + response.toJson())
            
            // 检查 API 调用是否成功
            if (!response.isSuccess) {
                // This failure result follows the same message fallback order as in oneKeyLogin:
                // message, then msg, then "Request failed".
                return Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                        , bizCode = response.bizCode)
                )
            }
            
            // API 调用成功，检查数据
            return if (response.data != null) {
                // 数据不为空，直接返回
                Result.Success(response.data)
            } else {
                // 数据为空，检查是否期望空数据（ResDefaultEmpty 类型）
                if (UserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // 期望空数据类型，返回默认实例
                    try {
                        // This branch is taken only when ResDefaultEmpty is a subtype of UserInfo.
                        // Otherwise null data on success becomes a "Data is null" BusinessError.
                        val emptyInstance = UserInfo::class.java.newInstance()
                        Result.Success(emptyInstance)
                    } catch (e: Exception) {
                        // 如果无法创建默认实例，返回失败
                        Result.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null", bizCode = response.bizCode
                            )
                        )
                    }
                } else {
                    // 期望数据但为空，返回失败
                    Result.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null", bizCode = response.bizCode
                        )
                    )
                }
            }
        } catch (e: IOException) {
            // 网络异常（IO异常，如连接超时、网络不可达等）
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause}")
            return Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            // JSON解析异常
            KLLog.e("JSON parsing failed", e)
            // This catch must stay above the generic Exception catch, or parse failures would
            // surface as NetworkError.
            return Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // CancellationException 重新抛出
            KLLog.e("CancellationException message: ${e.message}")
            // This catch must stay ahead of the generic Exception catch. Rethrowing keeps
            // cancellation propagating rather than turning it into a NetworkError result.
            throw e
        } catch (e: Exception) {
            // 其他未预期的异常
            KLLog.e("Unexpected exception occurred")
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            return Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }

    /**
     * 推荐开关设置 - 直接调用接口layer层返回的可空数据
     */
    suspend fun recommendSwitch(switchKey: String, switchValue: String, status: Int): Result<ResDefaultEmpty> {
        try {
            // The three arguments go to the service unchanged. No validation of switchKey,
            // switchValue or status happens here.
            val response = withContext(Dispatchers.IO) { userService.recommendSwitch(switchKey, switchValue, status) }
            KLLog.d("response:----" + response.toJson())
            
            // 检查 API 调用是否成功
            if (!response.isSuccess) {
                // This failure result follows the same message fallback order as the login
                // methods: message, then msg, then "Request failed".
                return Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed"
                        , bizCode = response.bizCode)
                )
            }
            
            // API 调用成功，检查数据
            return if (response.data != null) {
                // 数据不为空，直接返回
                Result.Success(response.data)
            } else {
                // 数据为空，检查是否期望空数据（ResDefaultEmpty 类型）
                if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                    // 期望空数据类型，返回默认实例
                    try {
                        // ResDefaultEmpty is always assignable from itself, so null data on a
                        // successful response always takes this branch. It yields a fresh instance
                        // from the no-arg constructor, and a missing or inaccessible constructor
                        // falls to the catch below as a BusinessError.
                        val emptyInstance = ResDefaultEmpty::class.java.newInstance()
                        Result.Success(emptyInstance)
                    } catch (e: Exception) {
                        // 如果无法创建默认实例，返回失败
                        Result.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null", bizCode = response.bizCode
                            )
                        )
                    }
                } else {
                    // 期望数据但为空，返回失败
                    Result.Error(
                        StatusCodeException.BusinessError(
                            code = response.code,
                            message = response.message ?: "Data is null", bizCode = response.bizCode
                        )
                    )
                }
            }
        } catch (e: IOException) {
            // 网络异常（IO异常，如连接超时、网络不可达等）
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause}")
            return Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            // JSON解析异常
            KLLog.e("JSON parsing failed", e)
            // This catch must stay above the generic Exception catch, or parse failures would
            // surface as NetworkError.
            return Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // CancellationException 重新抛出
            KLLog.e("CancellationException message: ${e.message}")
            // This catch must stay ahead of the generic Exception catch. Rethrowing keeps
            // cancellation propagating rather than turning it into a NetworkError result.
            throw e
        } catch (e: Exception) {
            // 其他未预期的异常
            KLLog.e("Unexpected exception occurred")
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            return Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }
}
