package com.quanoto.pet.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.quanoto.pet.deps.service.api.UserApiService
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.StatusCodeException
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.network.RetrofitClient

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for phone binding verification. Each call returns a Result and never throws, except
 * on coroutine cancellation.
 */
class UserRepository : BaseRepository() {
    /**
     * The service is created once per repository instance from the shared Retrofit client.
     */
    private val apiService = RetrofitClient.owner.instance.create(UserApiService::class.java)

    /**
     * Verifies a phone binding code. A successful response with null data still becomes Success
     * with an empty ResDefaultEmpty. Transport, parse and unexpected failures become Error values.
     */
    suspend fun bindPhoneVerify(phone: String, code: String, usage: String): Result<ResDefaultEmpty> {
        val errorMessage = "网络连接异常"
        return try {
            // Runs the blocking call on the IO dispatcher, so callers may invoke this from the
            // main dispatcher.
            val response = withContext(Dispatchers.IO) {
                apiService.bindPhoneVerify(phone, code, usage)
            }
            // The whole response is serialized to JSON on every call just for this debug log.
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess()) {
                // Handle null data
                when {
                    response.data != null -> Result.Success(response.data!!)
                    // The class is compared with itself, so this condition always holds and null
                    // data always leads to the reflective instantiation below.
                    ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java) -> {
                        try {
                            // Try to create an empty response if ResDefaultEmpty can be instantiated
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
                    }
                    else -> {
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
                // The error message falls back from message to msg to a fixed text, so it is never
                // null.
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                        bizCode = response.bizCode 
                    )
                )
            }
        } catch (e: IOException) {
            // IOException is caught first so transport failures map to NetworkError and keep the
            // original exception as the cause.
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}", e)
            KLLog.e("Exception cause: ${e.cause}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: errorMessage,
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // This clause must stay before the generic Exception clause, or malformed bodies would
            // be reported as NetworkError instead of ParseError.
            KLLog.e("JSON parsing failed", e)
            return Result.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // The kotlinx coroutines CancellationException is this same type. This clause must
            // stay above catch Exception, because otherwise cancellation would be swallowed and
            // turned into an Error result.
            KLLog.e("CancellationException message: ${e.message}", e)
            // CancellationException 是协程取消信号，必须 rethrow
            throw e
        } catch (e: Exception) {
            // Every other exception, including runtime ones, is reported as NetworkError. It
            // carries e.message, or the default Chinese text when the message is null.
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.name}", e)
            KLLog.e("Exception message: ${e.message}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: errorMessage,
                    cause = e
                )
            )
        }
    }

    /**
     * Same flow as bindPhoneVerify against the bindPhoneVerifyNew endpoint. Changes to error
     * mapping must be made in both methods to keep them consistent.
     */
    suspend fun bindPhoneVerifyNew(phone: String, code: String, usage: String): Result<ResDefaultEmpty> {
        val errorMessage = "网络连接异常"
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.bindPhoneVerifyNew(phone, code, usage)
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess()) {
                // Handle null data
                when {
                    response.data != null -> Result.Success(response.data!!)
                    // This condition always holds, so null data always leads to reflective
                    // instantiation.
                    ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java) -> {
                        try {
                            // Try to create an empty response if ResDefaultEmpty can be instantiated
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
                    }
                    else -> {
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
            KLLog.e("Exception cause: ${e.cause}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: errorMessage,
                    cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            return Result.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // Must precede catch Exception so cancellation propagates to the caller's coroutine.
            KLLog.e("CancellationException message: ${e.message}", e)
            // CancellationException 是协程取消信号，必须 rethrow
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.name}", e)
            KLLog.e("Exception message: ${e.message}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    message = e.message ?: errorMessage,
                    cause = e
                )
            )
        }
    }

}
