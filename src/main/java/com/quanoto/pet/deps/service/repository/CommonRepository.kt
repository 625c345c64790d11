/*
 * Wraps the common backend endpoints as suspend functions that return a Result instead of
 * throwing. These cover push settings, ad pages, sign-in, report reasons, and reports on posts,
 * comments, replies and users. setPushSettings hands its request to suspendCall; every other
 * method follows the same inline path. That path runs the service call on the IO dispatcher, logs
 * the response as JSON, returns the data of a successful envelope as Result.Success, and otherwise
 * builds a StatusCodeException.BusinessError from the envelope's code, message and bizCode.
 * Transport, parsing and other exceptions become Result.Error values, while coroutine cancellation
 * is logged and rethrown. The only shared state is the apiService value, which is never
 * reassigned.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.api.CommonApiService
import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.base.suspendCall
import com.quanoto.pet.deps.service.model.request.RequestUpdatePushSetting
import com.quanoto.pet.deps.service.model.response.ResDefaultEmpty
import com.google.gson.JsonSyntaxException
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.StatusCodeException
import com.quanoto.pet.deps.service.model.response.Advertise
import com.quanoto.pet.deps.service.model.response.ReportReason
import com.quanoto.pet.deps.service.model.response.SignConfigAndState
import com.quanoto.pet.deps.service.model.response.UserPushSettings
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.network.RetrofitClient
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The default service is a Retrofit proxy created from the shared RetrofitClient owner instance
 * when the repository is constructed. Every method goes through this one field, so passing a
 * different CommonApiService replaces all network calls at once.
 */
class CommonRepository(
    private val apiService: CommonApiService =
        RetrofitClient.owner.instance.create(CommonApiService::class.java)
) : BaseRepository() {
    /**
     * Sends one push switch change. buttonType and isOn are wrapped unchanged into a
     * RequestUpdatePushSetting, so the caller must supply whatever integer codes the server
     * expects.
     */
    suspend fun setPushSettings(
        userId : String,
        buttonType : Int,
        isOn : Int
    ): Result<ResDefaultEmpty> {
        // The dispatcher switch, logging and exception mapping for this call are whatever
        // suspendCall does, not the inline handling written in the methods below. Editing that
        // inline pattern has no effect on this method.
        return suspendCall {
            apiService.setPushSettings(
                RequestUpdatePushSetting(userId, buttonType, isOn)
            )
        }
    }

    /**
     * Fetches one page of advertisements. page is forwarded as given, with no check for zero or
     * negative values.
     */
    suspend fun adList(page : Int): Result<List<Advertise>> {
        // The try covers the IO call, the debug logging and the result mapping together. An
        // exception raised while serializing the response for the log therefore also becomes a
        // Result.Error instead of escaping.
        return try {
            // withContext moves only the service call onto the IO dispatcher. Logging and mapping
            // run back on the caller's context, so the function may be called from the main
            // thread.
            val response = withContext(Dispatchers.IO) {
                apiService.adList(page)
            }
            // Logs the whole response envelope, including the data list, at debug level on every
            // call, so large pages produce large log lines.
            KLLog.d("response:----" + response.toJson())
            // There are three outcomes. A success with data returns that data. A success with null
            // data goes to the fallback below. Any non-success envelope becomes a BusinessError,
            // whatever data it carries.
            if (response.isSuccess) {
                response.data?.let {
                    // A non-null list is returned exactly as received, so an empty list from the
                    // server is still a Success and is not treated as missing data.
                    Result.Success(it)
                } ?: run {
                    // Only types assignable from ResDefaultEmpty get a default instance
                    if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试创建默认实例，如果失败则返回错误
                        try {
                            // This branch runs only if ResDefaultEmpty is assignable to List. When
                            // it runs, a reflective no-arg construction is attempted, and any
                            // exception from it is caught just below and gives the same error as
                            // the else branch.
                            val defaultInstance = List::class.java.newInstance() as List<Advertise>
                            Result.Success(defaultInstance)
                        } catch (e: Exception) {
                            // Null data never reaches the caller as a null Success. It becomes
                            // either a constructed default or this error, whose text is the
                            // server's message or "Data is null" when message is absent.
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        // Reached when the type check fails: a success envelope without data is
                        // reported as a BusinessError carrying the envelope's own code and
                        // bizCode.
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                // For a failed envelope the text is chosen from message, then msg, then "Request
                // failed". For example, with message null and msg "busy" the error text is "busy".
                // code and bizCode are copied unchanged so callers can branch on them.
                Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed", response.bizCode))
            }
        } catch (e: IOException) {
            // IOException covers connection and transport failures. The three log lines record the
            // exception, its message and its cause separately before it is mapped.
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause?.toString() ?: "No cause available"}")
            // Uses a fixed fallback text when the exception has no message, and keeps the
            // exception as the cause so its stack trace is preserved.
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            // Gson's JsonSyntaxException is a runtime exception, not an IOException, so malformed
            // JSON lands here rather than above. It becomes a ParseError with only the cause set.
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Coroutine was cancelled
            // Don't try to handle this as a regular error
            KLLog.w("Request was cancelled, likely due to Fragment being destroyed")
            KLLog.d("CancellationException message: ${e.message}")
            // The coroutine library's CancellationException is this same java.util.concurrent
            // class. Rethrowing it lets cancellation propagate to the parent. This clause must
            // stay ahead of the catch-all Exception clause, which would otherwise turn a
            // cancellation into an ordinary Result.Error.
            throw e
        } catch (e: Exception) {
            // Any other exception, such as a runtime failure inside the mapping above, is logged
            // with its type and also reported as NetworkError. Callers cannot tell it apart from a
            // transport failure by error type alone.
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            KLLog.e("Exception message: ${e.message}")
            // 对于其他类型的异常，不要使用 throw，而是返回错误结果
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }

    /**
     * Performs a sign-in for the given key and type. The Result carries no payload, so callers
     * only distinguish Success from Error.
     */
    suspend fun checkIn(Key: String, Type: Int, SigninCode: Int, CodeType: Int): Result<ResDefaultEmpty> {
        return try {
            val response = withContext(Dispatchers.IO) {
                // The service receives CodeType before SigninCode, the reverse of this method's
                // parameter order, and both are converted to Strings first. Reordering the
                // arguments here changes what the server receives.
                apiService.checkIn(Key,Type, CodeType.toString(), SigninCode.toString())
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // Only types assignable from ResDefaultEmpty get a default instance
                    if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试创建默认实例，如果失败则返回错误
                        try {
                            // The check above compares ResDefaultEmpty with itself, so it always
                            // passes. A success envelope with null data therefore yields a
                            // reflectively constructed ResDefaultEmpty, and only an exception from
                            // that construction leads to the "Data is null" error.
                            val defaultInstance = ResDefaultEmpty::class.java.newInstance()
                            Result.Success(defaultInstance)
                        } catch (e: Exception) {
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                // Example: a non-success envelope with message "expired" gives a BusinessError
                // with the text "expired" plus the envelope's code and bizCode. msg is consulted
                // only when message is null.
                Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed", response.bizCode))
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause?.toString() ?: "No cause available"}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        }  catch (e: CancellationException) {
            // Coroutine was cancelled
            // Don't try to handle this as a regular error
            KLLog.w("Request was cancelled, likely due to Fragment being destroyed")
            KLLog.d("CancellationException message: ${e.message}")
            // Cancellation is rethrown here too, so a cancelled sign-in returns no Result at all.
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            KLLog.e("Exception message: ${e.message}")
            // 对于其他类型的异常，不要使用 throw，而是返回错误结果
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }

    /**
     * Reads the sign-in configuration and state. Only CodeType is converted to a String; Key and
     * Type are passed as received.
     */
    suspend fun getSignInData(Key: String, Type: Int,CodeType:Int): Result<SignConfigAndState> {
        return try {
            val response = withContext(Dispatchers.IO) {
                // Unlike checkIn, no SigninCode is sent, so this request differs from the sign-in
                // call only by that missing value.
                apiService.getSignInData(Key,Type,CodeType.toString())
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // Only types assignable from ResDefaultEmpty get a default instance
                    if (SignConfigAndState::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试创建默认实例，如果失败则返回错误
                        try {
                            // Whether this reflective default is attempted depends on whether
                            // ResDefaultEmpty is assignable to SignConfigAndState. When it is not,
                            // null data on a success envelope goes straight to the BusinessError
                            // in the else branch.
                            val defaultInstance = SignConfigAndState::class.java.newInstance()
                            Result.Success(defaultInstance)
                        } catch (e: Exception) {
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed", response.bizCode))
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause?.toString() ?: "No cause available"}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            // A malformed sign-in payload is reported as ParseError, not BusinessError, so callers
            // can separate decoding failures from server-side refusals.
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Coroutine was cancelled
            // Don't try to handle this as a regular error
            KLLog.w("Request was cancelled, likely due to Fragment being destroyed")
            KLLog.d("CancellationException message: ${e.message}")
            // Same rule as the other methods: keep the rethrow, and keep this clause before the
            // catch-all below.
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            KLLog.e("Exception message: ${e.message}")
            // 对于其他类型的异常，不要使用 throw，而是返回错误结果
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }

    /**
     * Loads one user's push settings by userId. The write side, setPushSettings, uses suspendCall
     * instead of this inline handling, so the two can report errors differently.
     */
    suspend fun getUserPushSettings(userId: String): Result<UserPushSettings> {
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.getUserPushSettings(userId)
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // Only types assignable from ResDefaultEmpty get a default instance
                    if (UserPushSettings::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试创建默认实例，如果失败则返回错误
                        try {
                            // As in getSignInData, this default is attempted only if
                            // ResDefaultEmpty is assignable to UserPushSettings. Otherwise null
                            // data on a success envelope returns the "Data is null" error.
                            val defaultInstance = UserPushSettings::class.java.newInstance()
                            Result.Success(defaultInstance)
                        } catch (e: Exception) {
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed", response.bizCode))
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause?.toString() ?: "No cause available"}")
            // A missing connection while loading settings ends here, with the original IOException
            // attached as the cause.
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Coroutine was cancelled
            // Don't try to handle this as a regular error
            KLLog.w("Request was cancelled, likely due to Fragment being destroyed")
            KLLog.d("CancellationException message: ${e.message}")
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            KLLog.e("Exception message: ${e.message}")
            // 对于其他类型的异常，不要使用 throw，而是返回错误结果
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }

    /**
     * Reports a post. ReportReason is an Int code converted to a String for the service, and
     * Remark is sent as given, even when empty.
     */
    suspend fun reportPost(PountId: String, Remark: String, ReportReason: Int): Result<ResDefaultEmpty> {
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.reportPost(PountId,Remark, ReportReason.toString())
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // Only types assignable from ResDefaultEmpty get a default instance
                    if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试创建默认实例，如果失败则返回错误
                        try {
                            // The same always-passing self check as in checkIn applies, so a
                            // success envelope without data is returned as a new ResDefaultEmpty.
                            val defaultInstance = ResDefaultEmpty::class.java.newInstance()
                            Result.Success(defaultInstance)
                        } catch (e: Exception) {
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                // A server refusal, for example an already reported post, comes back here with the
                // envelope's code and bizCode intact for the caller to inspect.
                Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed", response.bizCode))
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause?.toString() ?: "No cause available"}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        }  catch (e: CancellationException) {
            // Coroutine was cancelled
            // Don't try to handle this as a regular error
            KLLog.w("Request was cancelled, likely due to Fragment being destroyed")
            KLLog.d("CancellationException message: ${e.message}")
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            KLLog.e("Exception message: ${e.message}")
            // 对于其他类型的异常，不要使用 throw，而是返回错误结果
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }
    /**
     * Like reportPost but for a comment. The reason code and CommentType are both converted to
     * Strings, and CommentType is sent last.
     */
    suspend fun reportPostComment(PountId: String, Remark: String, ReportReason: Int, CommentType: Int): Result<ResDefaultEmpty> {
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.reportPostComment(PountId,Remark, ReportReason.toString(),CommentType.toString())
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // Only types assignable from ResDefaultEmpty get a default instance
                    if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试创建默认实例，如果失败则返回错误
                        try {
                            // As with the other ResDefaultEmpty methods, missing data on a
                            // successful report is turned into a constructed empty object rather
                            // than an error.
                            val defaultInstance = ResDefaultEmpty::class.java.newInstance()
                            Result.Success(defaultInstance)
                        } catch (e: Exception) {
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed", response.bizCode))
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause?.toString() ?: "No cause available"}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        }  catch (e: CancellationException) {
            // Coroutine was cancelled
            // Don't try to handle this as a regular error
            KLLog.w("Request was cancelled, likely due to Fragment being destroyed")
            KLLog.d("CancellationException message: ${e.message}")
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            KLLog.e("Exception message: ${e.message}")
            // 对于其他类型的异常，不要使用 throw，而是返回错误结果
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }
    /**
     * Reports a reply. ReplyId is an Int here but is sent as a String after PountId, so any Int,
     * including zero or negative, is forwarded without checks.
     */
    suspend fun reportPostReply(PountId: String, ReplyId: Int, Remark: String, ReportReason: Int): Result<ResDefaultEmpty> {
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.reportPostReply(PountId,ReplyId.toString(), Remark, ReportReason.toString())
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // Only types assignable from ResDefaultEmpty get a default instance
                    if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试创建默认实例，如果失败则返回错误
                        try {
                            // Missing data on success gives a new ResDefaultEmpty, the same as the
                            // other report methods.
                            val defaultInstance = ResDefaultEmpty::class.java.newInstance()
                            Result.Success(defaultInstance)
                        } catch (e: Exception) {
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed", response.bizCode))
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause?.toString() ?: "No cause available"}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Coroutine was cancelled
            // Don't try to handle this as a regular error
            KLLog.w("Request was cancelled, likely due to Fragment being destroyed")
            KLLog.d("CancellationException message: ${e.message}")
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            KLLog.e("Exception message: ${e.message}")
            // 对于其他类型的异常，不要使用 throw，而是返回错误结果
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }


    /**
     * Fetches the list of report reasons. It takes no parameters, so every call issues the same
     * request and nothing is cached here.
     */
    suspend fun reportReasonList(): Result<List<ReportReason>> {
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.reportReasonList()
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // Only types assignable from ResDefaultEmpty get a default instance
                    if (List::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试创建默认实例，如果失败则返回错误
                        try {
                            // Attempted only if ResDefaultEmpty implements List. If it does not, a
                            // success envelope with null data returns the "Data is null" error
                            // rather than an empty list.
                            val defaultInstance = List::class.java.newInstance() as List<ReportReason>
                            Result.Success(defaultInstance)
                        } catch (e: Exception) {
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed", response.bizCode))
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause?.toString() ?: "No cause available"}")
            // The network failure mapping is identical to the other methods, so a failed reasons
            // fetch surfaces as NetworkError.
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Coroutine was cancelled
            // Don't try to handle this as a regular error
            KLLog.w("Request was cancelled, likely due to Fragment being destroyed")
            KLLog.d("CancellationException message: ${e.message}")
            // Cancellation is rethrown so a caller collecting reasons stops cleanly instead of
            // receiving an error value.
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            KLLog.e("Exception message: ${e.message}")
            // 对于其他类型的异常，不要使用 throw，而是返回错误结果
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }


    /**
     * Reports a user. UserID and Remark go through unchanged, and only ReportReason is converted
     * to a String.
     */
    suspend fun reportUser(UserID: String, Remark: String, ReportReason: Int): Result<ResDefaultEmpty> {
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.reportUser(UserID,Remark, ReportReason.toString())
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // Only types assignable from ResDefaultEmpty get a default instance
                    if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // 尝试创建默认实例，如果失败则返回错误
                        try {
                            // A successful report with no data returns a new ResDefaultEmpty; only
                            // an exception from constructing it yields the "Data is null" error.
                            val defaultInstance = ResDefaultEmpty::class.java.newInstance()
                            Result.Success(defaultInstance)
                        } catch (e: Exception) {
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: response.msg ?: "Request failed", response.bizCode))
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception cause: ${e.cause?.toString() ?: "No cause available"}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        }  catch (e: CancellationException) {
            // Coroutine was cancelled
            // Don't try to handle this as a regular error
            KLLog.w("Request was cancelled, likely due to Fragment being destroyed")
            KLLog.d("CancellationException message: ${e.message}")
            // Same as every inline method here: a cancelled report is rethrown after logging, not
            // mapped to a Result.
            throw e
        } catch (e: Exception) {
            // Logs the exception type by simple class name, which is the only place the specific
            // kind of an unexpected failure is recorded, since the returned error is always
            // NetworkError.
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            KLLog.e("Exception message: ${e.message}")
            // 对于其他类型的异常，不要使用 throw，而是返回错误结果
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }


}
