package com.quanoto.pet.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.StatusCodeException
import com.quanoto.pet.deps.service.model.request.RequestFeedback
import com.quanoto.pet.deps.service.model.response.RandomNickName
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.quanoto.pet.deps.service.model.response.UserBaseInfo
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each method wraps one service call in a Result and never throws, except for coroutine
 * cancellation.
 */
class UserRepository : BaseRepository() {
    
    /**
     * 提交意见反馈
     * @param request 意见反馈
     * @return Result<ResDefaultEmpty>
     */
    suspend fun feedback(request: RequestFeedback): Result<ResDefaultEmpty> {
        return try {
            // The blocking call runs on the IO dispatcher; the rest of the method, including
            // logging and mapping, runs back on the caller's context.
            val response = withContext(Dispatchers.IO) {
                ApiClient.userApiService.feedback(request)
            }
            // Every response is serialized for the debug log, including the returned data.
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess()) {
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // 仅当目标类型可由 ResDefaultEmpty 赋值时才允许 data 为 null
                    if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // data 为 null 时，尝试创建空对象
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val emptyData = ResDefaultEmpty::class.java.newInstance() as ResDefaultEmpty
                            Result.Success(emptyData)
                        } catch (e: Exception) {
                            Result.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null",
                                    bizCode = response.bizCode
                                )
                            )
                        }
                    } else {
                        Result.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null",
                                bizCode = response.bizCode
                            )
                        )
                    }
                }
            } else {
                // A failed response prefers message, then msg, and falls back to a fixed text only
                // when both are null.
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
            KLLog.e("Exception message: " + e.message)
            KLLog.e("Exception cause: " + e.cause)
            Result.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // This catch must stay ahead of the generic Exception catch. Rethrowing lets a
            // cancelled coroutine stop instead of being turned into a NetworkError result;
            // kotlinx.coroutines' CancellationException is this same Java type.
            KLLog.e("CancellationException message: " + e.message)
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: " + e.javaClass.simpleName)
            KLLog.e("Exception message: " + e.message)
            Result.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        }
    }

    /**
     * 随机生成昵称
     * @return Result<RandomNickName>
     */
    suspend fun getRandomNickName(): Result<RandomNickName> {
        // Same mapping as feedback: success with data gives Success; success without data follows
        // the null-data rule; failure, IO, parse and other errors give Error; cancellation is
        // rethrown.
        return try {
            val response = withContext(Dispatchers.IO) {
                ApiClient.userApiService.randomNickName()
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess()) {
                @Suppress("UNCHECKED_CAST")
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // 仅当目标类型可由 ResDefaultEmpty 赋值时才允许 data 为 null
                    if (RandomNickName::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // data 为 null 时，尝试创建空对象
                        try {
                            val emptyData = RandomNickName::class.java.newInstance()
                            Result.Success(emptyData)
                        } catch (e: Exception) {
                            Result.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null",
                                    bizCode = response.bizCode
                                )
                            )
                        }
                    } else {
                        Result.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null",
                                bizCode = response.bizCode
                            )
                        )
                    }
                } as Result<RandomNickName>
            } else {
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
            KLLog.e("Exception message: " + e.message)
            KLLog.e("Exception cause: " + e.cause)
            Result.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown, not wrapped, so the caller's scope still sees the cancel;
            // keep this above the catch-all.
            KLLog.e("CancellationException message: " + e.message)
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: " + e.javaClass.simpleName)
            KLLog.e("Exception message: " + e.message)
            Result.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        }
    }

    /**
     * 获取其他用户信息
     * @param userId 用户ID
     * @return Result<UserBaseInfo>
     */
    suspend fun getUserInfo(userId: String): Result<UserBaseInfo> {
        // userId is passed to the service as given; the result mapping matches the other methods
        // in this class.
        return try {
            val response = withContext(Dispatchers.IO) {
                ApiClient.userApiService.userInfo(userId)
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess()) {
                @Suppress("UNCHECKED_CAST")
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // 仅当目标类型可由 ResDefaultEmpty 赋值时才允许 data 为 null
                    if (UserBaseInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // data 为 null 时，尝试创建空对象
                        try {
                            val emptyData = UserBaseInfo::class.java.newInstance()
                            Result.Success(emptyData)
                        } catch (e: Exception) {
                            Result.Error(
                                StatusCodeException.BusinessError(
                                    code = response.code,
                                    message = response.message ?: "Data is null",
                                    bizCode = response.bizCode
                                )
                            )
                        }
                    } else {
                        Result.Error(
                            StatusCodeException.BusinessError(
                                code = response.code,
                                message = response.message ?: "Data is null",
                                bizCode = response.bizCode
                            )
                        )
                    }
                } as Result<UserBaseInfo>
            } else {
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
            KLLog.e("Exception message: " + e.message)
            KLLog.e("Exception cause: " + e.cause)
            Result.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // Rethrown for the same reason: wrapping cancellation in a Result would hide it from
            // the coroutine scope.
            KLLog.e("CancellationException message: " + e.message)
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: " + e.javaClass.simpleName)
            KLLog.e("Exception message: " + e.message)
            Result.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: "网络连接异常",
                    cause = e
                )
            )
        }
    }
}
