package com.quanoto.pet.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.StatusCodeException
import com.quanoto.pet.deps.service.model.request.ReqJPushReport
import com.quanoto.pet.deps.service.model.request.RequestWechatLogin
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.quanoto.pet.deps.service.model.response.RespSettingsConstants
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户仓库
 */
class UserRepository : BaseRepository() {

    /**
     * Fetches the settings constants. Network, parse and unexpected failures are all returned as
     * Result.Error, and only cancellation is thrown.
     */
    suspend fun initSetting(): Result<RespSettingsConstants> {
        try {
            // The Retrofit call runs on the IO dispatcher. The response is then checked back on
            // the caller's context.
            val response = withContext(Dispatchers.IO) {
                RetrofitManager.getRetrofitService()
                    .initSetting()
            }
            // This logs the whole response body at debug level on every call.
            KLLog.d("response:----" + toJson(response))
            return if (response.isSuccess()) {
                if (response.data != null) {
                    com.quanoto.pet.deps.service.base.Result.Success(response.data)
                } else {
                    // 处理 data 为 null 的情况
                    // 检查泛型类型是否为 ResDefaultEmpty 或其父类
                    if (RespSettingsConstants::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            val emptyData =
                                RespSettingsConstants::class.java.newInstance()
                            com.quanoto.pet.deps.service.base.Result.Success(emptyData)
                        } catch (e: Exception) {
                            com.quanoto.pet.deps.service.base.Result.Error(
                                StatusCodeException.BusinessError(
                                    response.code,
                                    response.message ?: "Data is null",
                                    response.bizCode
                                )
                            )
                        }
                    } else {
                        com.quanoto.pet.deps.service.base.Result.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null",
                                response.bizCode
                            )
                        )
                    }
                }
            } else {
                // For a failed reply the message is chosen in order: message, then msg, then a
                // fixed text. bizCode is passed through so callers can tell business failures
                // apart.
                com.quanoto.pet.deps.service.base.Result.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed",
                        response.bizCode
                    )
                )
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: " + e.message)
            KLLog.e("Exception cause: " + e.cause)
            return com.quanoto.pet.deps.service.base.Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            return com.quanoto.pet.deps.service.base.Result.Error(
                    StatusCodeException.ParseError(
                        cause = e
                    )
                )
        } catch (e: CancellationException) {
            // This catch must stay above the generic Exception catch. Kotlin's coroutine
            // CancellationException is this same java.util.concurrent type, so rethrowing it lets
            // cancellation reach the caller instead of being turned into a NetworkError result.
            KLLog.e("CancellationException message: " + e.message, e)
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: " + e::class.java.name)
            KLLog.e("Exception message: " + e.message)
            return com.quanoto.pet.deps.service.base.Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        }
    }

    /**
     * 极光相关汇报
     */
    suspend fun jpushReport(report: ReqJPushReport): Result<ResDefaultEmpty> {
        // Reports to the server. A successful reply with no data still yields Success with an
        // empty object.
        try {
            val response = withContext(Dispatchers.IO) {
                RetrofitManager.getRetrofitService()
                    .jpushReport(report)
            }
            KLLog.d("response:----" + toJson(response))
            return if (response.isSuccess()) {
                if (response.data != null) {
                    com.quanoto.pet.deps.service.base.Result.Success(response.data)
                } else {
                    // 处理 data 为 null 的情况
                    // 检查泛型类型是否为 ResDefaultEmpty 或其父类
                    if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            val emptyData =
                                ResDefaultEmpty::class.java.newInstance()
                            com.quanoto.pet.deps.service.base.Result.Success(emptyData)
                        } catch (e: Exception) {
                            com.quanoto.pet.deps.service.base.Result.Error(
                                StatusCodeException.BusinessError(
                                    response.code,
                                    response.message ?: "Data is null",
                                    response.bizCode
                                )
                            )
                        }
                    } else {
                        com.quanoto.pet.deps.service.base.Result.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null",
                                response.bizCode
                            )
                        )
                    }
                }
            } else {
                com.quanoto.pet.deps.service.base.Result.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed",
                        response.bizCode
                    )
                )
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: " + e.message)
            KLLog.e("Exception cause: " + e.cause)
            return com.quanoto.pet.deps.service.base.Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            return com.quanoto.pet.deps.service.base.Result.Error(
                    StatusCodeException.ParseError(
                        cause = e
                    )
                )
        } catch (e: CancellationException) {
            // This catch must stay above the generic Exception catch so that coroutine
            // cancellation is rethrown rather than reported as a NetworkError.
            KLLog.e("CancellationException message: " + e.message, e)
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: " + e::class.java.name)
            KLLog.e("Exception message: " + e.message)
            return com.quanoto.pet.deps.service.base.Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        }
    }

    /**
     * 微信登录相关
     */
    suspend fun loginByWechat(login: RequestWechatLogin): Result<UserInfo> {
        // Logs in through WeChat. A successful reply needs a non-null UserInfo unless the
        // empty-object fallback applies.
        try {
            val response = withContext(Dispatchers.IO) {
                RetrofitManager.getRetrofitService()
                    .loginByWechat(login)
            }
            KLLog.d("response:----" + toJson(response))
            return if (response.isSuccess()) {
                if (response.data != null) {
                    com.quanoto.pet.deps.service.base.Result.Success(response.data)
                } else {
                    // 处理 data 为 null 的情况
                    // 检查泛型类型是否为 ResDefaultEmpty 或其父类
                    if (UserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            val emptyData =
                                UserInfo::class.java.newInstance()
                            com.quanoto.pet.deps.service.base.Result.Success(emptyData)
                        } catch (e: Exception) {
                            com.quanoto.pet.deps.service.base.Result.Error(
                                StatusCodeException.BusinessError(
                                    response.code,
                                    response.message ?: "Data is null",
                                    response.bizCode
                                )
                            )
                        }
                    } else {
                        com.quanoto.pet.deps.service.base.Result.Error(
                            StatusCodeException.BusinessError(
                                response.code,
                                response.message ?: "Data is null",
                                response.bizCode
                            )
                        )
                    }
                }
            } else {
                com.quanoto.pet.deps.service.base.Result.Error(
                    StatusCodeException.BusinessError(
                        response.code,
                        response.message ?: response.msg ?: "Request failed",
                        response.bizCode
                    )
                )
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: " + e.message)
            KLLog.e("Exception cause: " + e.cause)
            return com.quanoto.pet.deps.service.base.Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            return com.quanoto.pet.deps.service.base.Result.Error(
                    StatusCodeException.ParseError(
                        cause = e
                    )
                )
        } catch (e: CancellationException) {
            // This catch must stay above the generic Exception catch so that coroutine
            // cancellation is rethrown rather than reported as a NetworkError.
            KLLog.e("CancellationException message: " + e.message, e)
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: " + e::class.java.name)
            KLLog.e("Exception message: " + e.message)
            return com.quanoto.pet.deps.service.base.Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常",
                    e
                )
            )
        }
    }
}
