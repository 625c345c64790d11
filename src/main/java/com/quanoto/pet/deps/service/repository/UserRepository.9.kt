package com.quanoto.pet.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.StatusCodeException
import com.quanoto.pet.deps.service.model.request.RequestAppVersion
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.response.AppVersionInfo
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Each request calls the remote API on the IO dispatcher and maps the outcome to a Result value.
class UserRepository : BaseRepository() {

    /**
     * 新版本更新接口
     */
    suspend fun versionUpdate(version: RequestAppVersion): Result<AppVersionInfo> {
        return try {
            // The service call runs on the IO dispatcher, so callers may invoke this from the main
            // thread; exceptions thrown there surface in the catches below.
            val response = withContext(Dispatchers.IO) {
                service.versionUpdate(version)
            }
            // toJson runs on every response, including failures, before isSuccess is checked.
            KLLog.d("response:----" + response.toJson())
            // 检查API响应是否成功
            if (response.isSuccess) {
                // 成功响应，返回成功结果
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // 处理data为null的情况
                    val dataClass = AppVersionInfo::class.java
                    val defaultInstance =
                        try {
                            // A default is built only when AppVersionInfo is ResDefaultEmpty or a
                            // supertype of it; for any other type, a success response with null
                            // data becomes a BusinessError instead of a Success.
                            if (dataClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                // This needs a public no-argument constructor; if reflection
                                // fails, the catch below turns that into the same "Data is null"
                                // BusinessError.
                                dataClass.newInstance()
                            } else {
                                // Because run and let are inline, this return leaves versionUpdate
                                // itself, skipping the Result.Success below.
                                return Result.Error(
                                    StatusCodeException.BusinessError(
                                        code = response.code,
                                        message = response.message ?: "Data is null",
                                        bizCode = response.bizCode
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            return Result.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null",
                                    bizCode = response.bizCode
                                )
                            )
                        }
                    Result.Success(defaultInstance)
                }
            } else {
                // 请求失败，返回错误结果
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                        bizCode = response.bizCode
                    )
                )
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}", e)
            KLLog.e("Exception cause: ${e.cause}", e)
            val errorMsg = e.message ?: "网络连接异常"
            // When the exception has no message, the fixed fallback text keeps NetworkError's
            // message non-null.
            Result.Error(StatusCodeException.NetworkError(errorMsg, e))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            // JsonSyntaxException is caught before the generic catch so malformed bodies map to
            // ParseError.
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // CancellationException must be rethrown to properly support coroutine cancellation
            // 重新抛出以确保协程取消机制正常工作
            KLLog.e("CancellationException message: ${e.message}", e)
            // This catch must stay ahead of the generic Exception catch, or cancellation would be
            // swallowed and reported as a NetworkError.
            throw e
        } catch (e: Exception) {
            // Anything not matched above is still reported as NetworkError, not ParseError or
            // BusinessError.
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception message: ${e.message}", e)
            KLLog.e("Exception type: ${e::class.java.name}", e)
            val errorMsg = e.message ?: "网络连接异常"
            Result.Error(StatusCodeException.NetworkError(errorMsg, e))
        }
    }

    /**
     * 无宠用户验证码登录
     */
    suspend fun verCodeLoginNoPet(pet: RequestVerCodeLoginNoPet): Result<UserInfo> {
        return try {
            val response = withContext(Dispatchers.IO) {
                service.verCodeLoginNoPet(pet)
            }
            // The whole login response, including any user data it holds, is serialized into the
            // debug log.
            KLLog.d("response:----" + response.toJson())
            // 检查API响应是否成功
            if (response.isSuccess) {
                // 成功响应，返回成功结果
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // 处理data为null的情况
                    val dataClass = UserInfo::class.java
                    val defaultInstance =
                        try {
                            if (dataClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                // Same rule as versionUpdate: UserInfo gets a default only if it
                                // is ResDefaultEmpty or a supertype of it, and it needs a public
                                // no-argument constructor.
                                dataClass.newInstance()
                            } else {
                                // This is a non-local return out of verCodeLoginNoPet, so a null
                                // UserInfo on success yields a BusinessError.
                                return Result.Error(
                                    StatusCodeException.BusinessError(
                                        code = response.code,
                                        message = response.message ?: "Data is null",
                                        bizCode = response.bizCode
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            return Result.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null",
                                    bizCode = response.bizCode
                                )
                            )
                        }
                    Result.Success(defaultInstance)
                }
            } else {
                // 请求失败，返回错误结果
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                        bizCode = response.bizCode
                    )
                )
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}", e)
            KLLog.e("Exception cause: ${e.cause}", e)
            val errorMsg = e.message ?: "网络连接异常"
            Result.Error(StatusCodeException.NetworkError(errorMsg, e))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // CancellationException must be rethrown to properly support coroutine cancellation
            // 重新抛出以确保协程取消机制正常工作
            KLLog.e("CancellationException message: ${e.message}", e)
            // Rethrown before the generic catch so the caller's coroutine sees the cancellation.
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception message: ${e.message}", e)
            KLLog.e("Exception type: ${e::class.java.name}", e)
            val errorMsg = e.message ?: "网络连接异常"
            Result.Error(StatusCodeException.NetworkError(errorMsg, e))
        }
    }

}
