package com.quanoto.pet.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.StatusCodeException
import com.quanoto.pet.deps.service.model.request.RequestImprovePetInfo
import com.quanoto.pet.deps.service.model.request.RequestInitPetInfo
import com.quanoto.pet.deps.service.model.request.RequestUserID
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.quanoto.pet.deps.service.model.response.RespUserSettingPage
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each method wraps one call from BaseRepository and turns every outcome into a Result. Exceptions
 * other than Errors never escape, and cancellation comes back as Result.Cancelled.
 */
class UserRepository : BaseRepository() {

    /**
     * Returns Success with the page data, Error for a business failure, missing data, network or
     * parse failure, or Cancelled when the coroutine is cancelled.
     */
    suspend fun getUserSettingPage(requestData: RequestUserID): Result<RespUserSettingPage> {
        return try {
            // The call runs on the IO dispatcher, so this suspend function can be called from the
            // main thread. An exception thrown inside the block propagates out of withContext into
            // the catch clauses below.
            val response: ApiResponse<RespUserSettingPage> = withContext(Dispatchers.IO) {
                userSettingPageCall(requestData)
            }
            // The whole response is serialized on every call just for this debug line, so large
            // payloads cost time even when debug output is unused.
            KLLog.d("response:----${response.toJson()}")

            // Order matters here. A failed response becomes an error even when data is present,
            // and data is only read after success is confirmed.
            if (!response.isSuccess) {
                // Handle business logic failure
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                        bizCode = response.bizCode
                    )
                )
            } else if (response.data != null) {
                // The smart cast on response.data works only if data is a stable val. If it were
                // turned into a var or a custom getter, this line would need a local copy.
                Result.Success(response.data)
            } else if (RespUserSettingPage::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                // Missing data is accepted when the expected type can stand for an empty response
                try {
                    // newInstance needs an accessible no-argument constructor. When it throws, the
                    // result is the same error as the final else branch.
                    Result.Success(RespUserSettingPage::class.java.newInstance())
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
        } catch (e: IOException) {
            // The exception is logged twice, once with its stack trace and once as a text summary
            // of message, cause and type.
            KLLog.e("Network IOException occurred", e)
            KLLog.e(buildString {
                appendLine("Exception message: ${e.message}")
                appendLine("Exception cause: ${e.cause}")
                append("Exception type: ${e::class.java.simpleName}")
            })
            // A null exception message falls back to a fixed network-error text.
            Result.Error(StatusCodeException.NetworkError(
                message = e.message ?: "网络连接异常",
                cause = e
            ))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            Result.Cancelled(buildString {
                appendLine("CancellationException message: ${e.message}")
                appendLine("CancellationException cause: ${e.cause}")
                append("Exception type: ${e::class.java.simpleName}")
            })
        } catch (e: Exception) {
            // Any other exception ends here and is reported as a NetworkError too, so callers
            // cannot tell it apart from an IOException by type alone.
            KLLog.e(buildString {
                appendLine("Unexpected exception occurred")
                appendLine("Exception message: ${e.message}")
                appendLine("Exception cause: ${e.cause}")
                append("Exception type: ${e::class.java.simpleName}")
            })
            Result.Error(StatusCodeException.NetworkError(
                message = e.message ?: "网络连接异常",
                cause = e
            ))
        }
    }

    // Improve the pet information
    suspend fun improvePet(requestData: RequestImprovePetInfo): Result<UserInfo> {
        // This follows the same steps as getUserSettingPage: business failure first, then non-null
        // data, then the empty-type fallback. Any change should be made to all three methods.
        return try {
            val response: ApiResponse<UserInfo> = withContext(Dispatchers.IO) {
                improvePetCall(requestData)
            }
            KLLog.d("response:----${response.toJson()}")

            if (!response.isSuccess) {
                // Handle business logic failure
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                        bizCode = response.bizCode
                    )
                )
            } else if (response.data != null) {
                Result.Success(response.data)
            } else if (UserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                // Missing data is accepted when the expected type can stand for an empty response
                try {
                    // newInstance needs an accessible no-argument constructor on UserInfo. Any
                    // exception it throws becomes a "Data is null" error.
                    Result.Success(UserInfo::class.java.newInstance())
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
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e(buildString {
                appendLine("Exception message: ${e.message}")
                appendLine("Exception cause: ${e.cause}")
                append("Exception type: ${e::class.java.simpleName}")
            })
            Result.Error(StatusCodeException.NetworkError(
                message = e.message ?: "网络连接异常",
                cause = e
            ))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            Result.Cancelled(buildString {
                appendLine("CancellationException message: ${e.message}")
                appendLine("CancellationException cause: ${e.cause}")
                append("Exception type: ${e::class.java.simpleName}")
            })
        } catch (e: Exception) {
            KLLog.e(buildString {
                appendLine("Unexpected exception occurred")
                appendLine("Exception message: ${e.message}")
                appendLine("Exception cause: ${e.cause}")
                append("Exception type: ${e::class.java.simpleName}")
            })
            Result.Error(StatusCodeException.NetworkError(
                message = e.message ?: "网络连接异常",
                cause = e
            ))
        }
    }

    /**
     * Same steps and error mapping as improvePet. Only the underlying call and the request type
     * differ.
     */
    suspend fun initPetInfo(requestData: RequestInitPetInfo): Result<UserInfo> {
        return try {
            val response: ApiResponse<UserInfo> = withContext(Dispatchers.IO) {
                initPetInfoCall(requestData)
            }
            KLLog.d("response:----${response.toJson()}")

            if (!response.isSuccess) {
                // Handle business logic failure
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                        bizCode = response.bizCode
                    )
                )
            } else if (response.data != null) {
                Result.Success(response.data)
            } else if (UserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                // Missing data is accepted when the expected type can stand for an empty response
                try {
                    Result.Success(UserInfo::class.java.newInstance())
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
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e(buildString {
                appendLine("Exception message: ${e.message}")
                appendLine("Exception cause: ${e.cause}")
                append("Exception type: ${e::class.java.simpleName}")
            })
            Result.Error(StatusCodeException.NetworkError(
                message = e.message ?: "网络连接异常",
                cause = e
            ))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            Result.Cancelled(buildString {
                appendLine("CancellationException message: ${e.message}")
                appendLine("CancellationException cause: ${e.cause}")
                append("Exception type: ${e::class.java.simpleName}")
            })
        } catch (e: Exception) {
            KLLog.e(buildString {
                appendLine("Unexpected exception occurred")
                appendLine("Exception message: ${e.message}")
                appendLine("Exception cause: ${e.cause}")
                append("Exception type: ${e::class.java.simpleName}")
            })
            Result.Error(StatusCodeException.NetworkError(
                message = e.message ?: "网络连接异常",
                cause = e
            ))
        }
    }

}
