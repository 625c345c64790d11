package com.quanoto.pet.deps.service.repository

import androidx.recyclerview.widget.a_2
import com.google.gson.JsonSyntaxException
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.StatusCodeException
import com.quanoto.pet.deps.service.model.request.ReqBindWechat
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserRepository : BaseRepository() {

    /**
     * Runs the request on the IO dispatcher and maps every outcome to a Result. A server-side
     * failure becomes BusinessError, an IOException or any other exception becomes NetworkError,
     * and a JsonSyntaxException becomes ParseError.
     */
    suspend fun bindPhoneVerifyOld(phone: String, verifyCode: String, ticket: String): Result<ResDefaultEmpty> {
        try {
            // Only the API call is moved to Dispatchers.IO; logging and mapping run in the
            // caller's context.
            val response = withContext(Dispatchers.IO) {
                api.bindPhoneVerifyOld(phone, verifyCode, ticket)
            }
            // Logs the whole response serialized to JSON at debug level, before the success check.
            KLLog.d("response:----${toJson(response)}")
            // When the call fails, the message is taken from message, then msg, then "Request
            // failed"; code and bizCode are passed through unchanged.
            if (response.isSuccess) {
                // The return inside let leaves the whole function, so the run block executes only
                // when data is null.
                response.data?.let { return Result.Success(it) }
                    ?: run {
                        return try {
                            // A class is always assignable from itself, so this test is always
                            // true and the else branch never runs; the BusinessError result is
                            // only reached through the catch below.
                            if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                @Suppress("UNCHECKED_CAST")
                                val empty = ResDefaultEmpty::class.java.newInstance() as ResDefaultEmpty
                                Result.Success(empty)
                            } else {
                                Result.Error(
                                    StatusCodeException.BusinessError(
                                        response.code,
                                        response.message ?: "Data is null",
                                        response.bizCode
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // If the reflective construction throws, the success response is
                            // reported as a BusinessError, and its message falls back to "Data is
                            // null" when the server sent none.
                            Result.Error(
                                StatusCodeException.BusinessError(
                                    response.code,
                                    response.message ?: "Data is null",
                                    response.bizCode
                                )
                            )
                        }
                    }
            } else return Result.Error(
                StatusCodeException.BusinessError(
                    response.code,
                    response.message ?: response.msg ?: "Request failed",
                    response.bizCode
                )
            )
        } catch (e: IOException) {
            // A null exception message falls back to a fixed network-error text in the
            // NetworkError returned below.
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception cause: ${a_2.i("Exception message: ", e.message, e)}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", cause = e
                )
            )
        } catch (e: JsonSyntaxException) {
            // JsonSyntaxException is not an IOException, so it reaches this branch and is reported
            // as a parse error with no message.
            KLLog.e("JSON parsing failed", e)
            return Result.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // Returns whatever a_2.b produces for the cancellation, cast unchecked to the result
            // type, instead of returning a Result.Error built here; it is caught before the
            // generic Exception branch, so cancellation never becomes a NetworkError.
            return a_2.b("CancellationException message: ", e.message, e) as Result<ResDefaultEmpty>
        }  catch (e: Exception) {
            // Any other exception is reported as a NetworkError, even when it has nothing to do
            // with the network.
            KLLog.e("Exception message: ${a_2.g("Unexpected exception occurred", e, "Exception type: ")}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", cause = e
                )
            )
        }
    }

    /**
     * Same flow as bindPhoneVerifyOld: request on IO, null data on success turned into an empty
     * ResDefaultEmpty, and failures mapped by exception type.
     */
    suspend fun bindWechat(reqBindWechat: ReqBindWechat): Result<ResDefaultEmpty> {
        try {
            val response = withContext(Dispatchers.IO) {
                api.bindWechat(reqBindWechat)
            }
            KLLog.d("response:----${toJson(response)}")
            if (response.isSuccess) {
                response.data?.let { return Result.Success(it) }
                    ?: run {
                        return try {
                            // Always true for the same reason as in bindPhoneVerifyOld, so the
                            // else branch never runs.
                            if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                @Suppress("UNCHECKED_CAST")
                                val empty = ResDefaultEmpty::class.java.newInstance() as ResDefaultEmpty
                                Result.Success(empty)
                            } else {
                                Result.Error(
                                    StatusCodeException.BusinessError(
                                        response.code,
                                        response.message ?: "Data is null",
                                        response.bizCode
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            Result.Error(
                                StatusCodeException.BusinessError(
                                    response.code,
                                    response.message ?: "Data is null",
                                    response.bizCode
                                )
                            )
                        }
                    }
            } else return Result.Error(
                StatusCodeException.BusinessError(
                    response.code,
                    response.message ?: response.msg ?: "Request failed",
                    response.bizCode
                )
            )
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception cause: ${a_2.i("Exception message: ", e.message, e)}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", cause = e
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
            // Cancellation is handed to a_2.b and its result is cast unchecked, the same as in
            // bindPhoneVerifyOld.
            return a_2.b("CancellationException message: ", e.message, e) as Result<ResDefaultEmpty>
        }  catch (e: Exception) {
            KLLog.e("Exception message: ${a_2.g("Unexpected exception occurred", e, "Exception type: ")}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", cause = e
                )
            )
        }
    }

    /**
     * Same flow as bindPhoneVerifyOld, for the request built from userId.
     */
    suspend fun cancelAccount(userId: String): Result<ResDefaultEmpty> {
        try {
            val response = withContext(Dispatchers.IO) {
                api.cancelAccount(userId)
            }
            KLLog.d("response:----${toJson(response)}")
            if (response.isSuccess) {
                response.data?.let { return Result.Success(it) }
                    ?: run {
                        return try {
                            // Always true because a class is assignable from itself; the
                            // BusinessError is only reached when the reflective construction
                            // throws.
                            if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                @Suppress("UNCHECKED_CAST")
                                val empty = ResDefaultEmpty::class.java.newInstance() as ResDefaultEmpty
                                Result.Success(empty)
                            } else {
                                Result.Error(
                                    StatusCodeException.BusinessError(
                                        response.code,
                                        response.message ?: "Data is null",
                                        response.bizCode
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            Result.Error(
                                StatusCodeException.BusinessError(
                                    response.code,
                                    response.message ?: "Data is null",
                                    response.bizCode
                                )
                            )
                        }
                    }
            } else return Result.Error(
                StatusCodeException.BusinessError(
                    response.code,
                    response.message ?: response.msg ?: "Request failed",
                    response.bizCode
                )
            )
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception cause: ${a_2.i("Exception message: ", e.message, e)}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", cause = e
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
            // Cancellation is handed to a_2.b and its result is cast unchecked, the same as in the
            // other methods.
            return a_2.b("CancellationException message: ", e.message, e) as Result<ResDefaultEmpty>
        }  catch (e: Exception) {
            KLLog.e("Exception message: ${a_2.g("Unexpected exception occurred", e, "Exception type: ")}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", cause = e
                )
            )
        }
    }


}
