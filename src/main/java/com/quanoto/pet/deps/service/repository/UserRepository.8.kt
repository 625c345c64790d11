package com.quanoto.pet.deps.service.repository

import com.google.gson.JsonSyntaxException
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.StatusCodeException
import com.quanoto.pet.deps.service.model.request.ReqBindWechat
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLogin
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Suspend calls that send verification-code requests, unbind WeChat and log in with a
// verification code, turning each API response or failure into a Result.
class UserRepository : BaseRepository() {
    suspend fun requestVerCode(phoneNum: String): Result<ResDefaultEmpty> {
        return try {
            // The call runs on the IO dispatcher. The response is then logged and mapped on the
            // caller's dispatcher.
            val response = withContext(Dispatchers.IO) {
                this@UserRepository.requestVerCodeCall(phoneNum)
            }
            // Log raw response for debugging
            KLLog.d("response:----${response.toJson()}")
            // A successful status with a null body is not an error here. The method tries to
            // return an empty ResDefaultEmpty so callers that only need the acknowledgement still
            // get Success.
            if (response.isSuccess()) {
                if (response.data != null) {
                    Result.Success(response.data)
                } else {
                    // Data is null but status code indicates success
                    val defaultInstance = try {
                        // Try to create instance using reflection
                        val clazz = ResDefaultEmpty::class.java
                        // This compares ResDefaultEmpty with itself, so the check always passes
                        // and the reflective construction is always attempted.
                        if (clazz.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            // newInstance needs an accessible no-argument constructor. If
                            // construction throws, the catch below turns it into null and the
                            // caller gets a "Data is null" error.
                            clazz.newInstance() as ResDefaultEmpty
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                    
                    if (defaultInstance != null) {
                        Result.Success(defaultInstance)
                    } else {
                        // Cannot create default instance, return error with data is null message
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
                // Status code indicates failure
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message?: response.msg ?: "Request failed",
                        bizCode = response.bizCode
                    )
                )
            }
        } catch (e: IOException) {
            // Handle IO exception separately
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause}")
            // Both IO failures and unexpected exceptions are reported as NetworkError. Only JSON
            // syntax failures get a distinct ParseError.
            return Result.Error(StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", throwable = e))
        } catch (e: JsonSyntaxException) {
            // Handle JSON parsing errors
            KLLog.e("JSON parsing failed", e)
            // JsonSyntaxException is not an IOException, so this catch needs its own clause before
            // the generic one.
            return Result.Error(StatusCodeException.ParseError(throwable = e))
        } catch (e: CancellationException) {
            // This catches coroutine cancellation, because kotlinx CancellationException is an
            // alias of this class. It must stay above the generic Exception catch. Rethrowing lets
            // cancellation propagate instead of being reported as a network failure.
            KLLog.e("CancellationException message: ${e.message}")
            throw e
        }
        catch (e: Exception) {
            // Handle other exceptions
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.name}")
            KLLog.e("Exception message: ${e.message}")
            // Any exception not matched above lands here, including runtime errors from mapping
            // the response.
            return Result.Error(StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", throwable = e))
        }
    }
    /**
     * This follows the same mapping as requestVerCode: success with data, a reflective empty
     * default for a null body, BusinessError for failed status, and exception-specific errors.
     */
    suspend fun unbindWechat(wechat: ReqBindWechat): Result<ResDefaultEmpty> {
        return try {
            val response = withContext(Dispatchers.IO) {
                this@UserRepository.unbindWechatCall(wechat)
            }
            // Log raw response for debugging
            KLLog.d("response:----${response.toJson()}")
            // On failure the message falls back from message to msg to "Request failed". The
            // null-data branch only consults message.
            if (response.isSuccess()) {
                if (response.data != null) {
                    Result.Success(response.data)
                } else {
                    // Data is null but status code indicates success
                    val defaultInstance = try {
                        // Try to create instance using reflection
                        val clazz = ResDefaultEmpty::class.java
                        // This compares ResDefaultEmpty with itself, so the check always passes
                        // and the reflective construction is always attempted.
                        if (clazz.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            clazz.newInstance() as ResDefaultEmpty
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                    
                    if (defaultInstance != null) {
                        Result.Success(defaultInstance)
                    } else {
                        // Cannot create default instance, return error with data is null message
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
                // Status code indicates failure
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message?: response.msg ?: "Request failed",
                        bizCode = response.bizCode
                    )
                )
            }
        } catch (e: IOException) {
            // Handle IO exception separately
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause}")
            return Result.Error(StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", throwable = e))
        } catch (e: JsonSyntaxException) {
            // Handle JSON parsing errors
            KLLog.e("JSON parsing failed", e)
            return Result.Error(StatusCodeException.ParseError(throwable = e))
        } catch (e: CancellationException) {
            KLLog.e("CancellationException message: ${e.message}")
            // Rethrown so the coroutine that owns this call observes its own cancellation.
            throw e
        }
        catch (e: Exception) {
            // Handle other exceptions
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.name}")
            KLLog.e("Exception message: ${e.message}")
            return Result.Error(StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", throwable = e))
        }
    }
    /**
     * Login is mapped like the other calls, but the payload is UserInfo, so the empty-default path
     * depends on the assignability check below.
     */
    suspend fun verCodeLogin(login: RequestVerCodeLogin): Result<UserInfo> {
        return try {
            val response = withContext(Dispatchers.IO) {
                this@UserRepository.verCodeLoginCall(login)
            }
            // Log raw response for debugging
            KLLog.d("response:----${response.toJson()}")
            // A failed status is reported with the server's code and bizCode unchanged, so callers
            // can branch on them.
            if (response.isSuccess()) {
                if (response.data != null) {
                    Result.Success(response.data)
                } else {
                    // Data is null but status code indicates success
                    val defaultInstance = try {
                        // Try to create instance using reflection
                        val clazz = UserInfo::class.java
                        // The default is built only when ResDefaultEmpty is assignable to
                        // UserInfo. Otherwise an empty success body for login becomes a
                        // BusinessError rather than an empty UserInfo.
                        if (clazz.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            clazz.newInstance() as UserInfo
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                    
                    // A null default here means the body was missing and no instance could be
                    // built. The result is then a BusinessError carrying the success status code.
                    if (defaultInstance != null) {
                        Result.Success(defaultInstance)
                    } else {
                        // Cannot create default instance, return error with data is null message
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
                // Status code indicates failure
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message?: response.msg ?: "Request failed",
                        bizCode = response.bizCode
                    )
                )
            }
        } catch (e: IOException) {
            // Handle IO exception separately
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause}")
            return Result.Error(StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", throwable = e))
        } catch (e: JsonSyntaxException) {
            // Handle JSON parsing errors
            KLLog.e("JSON parsing failed", e)
            return Result.Error(StatusCodeException.ParseError(throwable = e))
        } catch (e: CancellationException) {
            KLLog.e("CancellationException message: ${e.message}")
            // Rethrown so the coroutine that owns this call observes its own cancellation.
            throw e
        }
        catch (e: Exception) {
            // Handle other exceptions
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.name}")
            KLLog.e("Exception message: ${e.message}")
            return Result.Error(StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", throwable = e))
        }
    }
}
