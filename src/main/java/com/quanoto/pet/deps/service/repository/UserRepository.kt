/*
 * Wraps the user-account, login and settings endpoints of UserApiService in suspend functions that
 * return a Result instead of throwing. Every method takes the same path: pass or build a request,
 * await the service call on Dispatchers.IO, log the whole response as JSON, then map it. A
 * non-success status becomes BusinessError, and non-null data becomes Success. Null data on
 * success becomes either a reflectively built empty object or a BusinessError. IOException maps to
 * NetworkError, Gson JsonSyntaxException to ParseError and any other exception to NetworkError.
 * CancellationException is rethrown, except in getUserSettingPage, improvePet and initPetInfo,
 * which return Result.Cancel instead.
 */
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
import com.quanoto.pet.deps.service.model.request.ReqBindWechat
import com.quanoto.pet.deps.service.model.request.RequestFeedback
import com.quanoto.pet.deps.service.model.response.RandomNickName
import com.quanoto.pet.deps.service.model.response.UserBaseInfo
import com.quanoto.pet.deps.service.base.ApiResponse
import com.quanoto.pet.deps.service.model.request.RequestImprovePetInfo
import com.quanoto.pet.deps.service.model.request.RequestInitPetInfo
import com.quanoto.pet.deps.service.model.request.RequestUserID
import com.quanoto.pet.deps.service.model.response.RespUserSettingPage
import com.quanoto.pet.deps.service.model.response.UserInfo
import com.quanoto.pet.deps.service.model.request.ReqJPushReport
import com.quanoto.pet.deps.service.model.request.RequestWechatLogin
import com.quanoto.pet.deps.service.model.response.RespSettingsConstants
import com.quanoto.pet.bean.user.CancelAccountReq
import com.quanoto.pet.bean.user.LogoutReq
import com.quanoto.pet.deps.service.model.request.ReqBindPhoneVerify
import com.quanoto.pet.deps.service.model.request.RequestRecommendSwitch
import com.quanoto.pet.deps.service.model.request.RequestSendVerCode
import com.quanoto.pet.deps.service.model.request.RequestUserHomeInfo
import com.quanoto.pet.deps.service.model.request.RequestModifyUserInfo
import com.quanoto.pet.deps.service.model.request.RequestWechatLoginNoPet
import com.quanoto.pet.deps.service.model.request.RequestOneKeyLogin
import com.quanoto.pet.deps.service.model.request.RequestOneKeyLoginNoPet
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLogin
import com.quanoto.pet.deps.service.model.request.RequestAppVersion
import com.quanoto.pet.deps.service.model.request.RequestVerCodeLoginNoPet
import com.quanoto.pet.deps.service.model.response.AppVersionInfo



/**
 * Holds no mutable state. The single service proxy is created when the repository is constructed
 * and is only read afterwards. The methods share nothing but that reference, and none of them
 * depends on another having been called first. Each call is independent and produces its own
 * Result.
 */
class UserRepository : BaseRepository() {
    /**
     * Created once per repository instance, at construction, from the Retrofit instance held by
     * RetrofitClient.owner. It is internal, so code in the same module can reach the raw service.
     * Every network call in this class goes through this one proxy, whichever of the three names a
     * method uses.
     */
    internal val apiService = RetrofitClient.owner.instance.create(UserApiService::class.java)
    // 合并自 UserRepository.6/.7 的构造参数：同一个 UserApiService
    private val api get() = apiService
    /**
     * api and userService are computed getters that return apiService on every read, so all three
     * names refer to the same proxy. Changing the field above changes what every method calls,
     * whichever name that method uses.
     */
    private val userService get() = apiService

    /**
     * Sends phone, code and usage as one ReqBindPhoneVerify and returns Result<ResDefaultEmpty>.
     * Network, parse and server failures are reported as values; only coroutine cancellation
     * escapes as an exception. Error carries BusinessError when the server answered but refused,
     * NetworkError when the call or local handling threw, and ParseError when Gson rejected the
     * body.
     */
    suspend fun bindPhoneVerify(phone: String, code: String, usage: String): Result<ResDefaultEmpty> {
        // Used only by the two NetworkError branches, and only when the caught exception has no
        // message. For example, an IOException created without a message yields a NetworkError
        // whose text is this fallback. An exception with a message keeps its own text.
        val errorMessage = "网络连接异常"
        return try {
            // withContext moves the service call onto the IO dispatcher and suspends until it
            // returns. Logging and mapping then continue on the caller's dispatcher, so the method
            // can be called from a main-thread coroutine.
            val response = withContext(Dispatchers.IO) {
                apiService.bindPhoneVerify(ReqBindPhoneVerify(phone, code, usage))
            }
            // The response is serialized for the debug log before its status is checked, so
            // refused requests are logged too. Any exception thrown while building this string is
            // handled by the same catch clauses as one from the call itself.
            KLLog.d("response:----" + response.toJson())
            // isSuccess decides the branch before data is examined. A non-success response becomes
            // a BusinessError even if it carries a data payload.
            if (response.isSuccess) {
                // Handle null data
                when {
                    // Non-null data is returned unchanged. The !! re-reads the property after the
                    // null test in the same when condition.
                    response.data != null -> Result.Success(response.data!!)
                    // A class is always assignable from itself, so this condition holds. A success
                    // response with null data therefore always goes to the reflective path, and
                    // the outcome depends only on whether ResDefaultEmpty can be constructed.
                    ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java) -> {
                        // newInstance needs an accessible no-argument constructor. If there is
                        // none, or the constructor throws, the catch turns the case into a
                        // BusinessError rather than a NetworkError, because the server did answer.
                        try {
                            // Try to create an empty response if ResDefaultEmpty can be instantiated
                            @Suppress("UNCHECKED_CAST")
                            val emptyData = ResDefaultEmpty::class.java.newInstance()
                            // Callers receive Success with a freshly built empty object. An
                            // endpoint that answers success with no body is therefore
                            // indistinguishable from one that returns an empty ResDefaultEmpty.
                            Result.Success(emptyData)
                        } catch (e: Exception) {
                            // code and bizCode are copied from the response so callers can still
                            // tell which business case failed. For example, a success response
                            // with message null whose empty object can't be built yields the text
                            // "Data is null".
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
                // The message falls back in order: message, then msg, then "Request failed". For
                // example, message null with msg "expired" yields "expired", and both null yields
                // "Request failed". code and bizCode are passed through untouched.
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                        bizCode = response.bizCode 
                    )
                )
            }
        } catch (e: IOException) {
            // IOException covers transport failures of the call, such as a socket timeout or an
            // unreachable host. It is logged with the stack trace, again with its message, and
            // once more with its cause. It is then mapped to NetworkError, keeping e as the cause.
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
            // Gson's JsonSyntaxException is a RuntimeException, not an IOException, so it needs
            // its own handler. It must come before the generic Exception handler, or a malformed
            // body would be reported as a NetworkError. ParseError keeps only the cause.
            KLLog.e("JSON parsing failed", e)
            return Result.Error(
                StatusCodeException.ParseError(
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // java.util.concurrent.CancellationException is the class coroutines use to signal
            // cancellation. This handler must stay before catch (e: Exception):
            // CancellationException is an Exception, and would otherwise be converted into a
            // NetworkError, so the caller's coroutine would carry on as if nothing had been
            // cancelled.
            KLLog.e("CancellationException message: ${e.message}", e)
            // CancellationException 是协程取消信号，必须 rethrow
            throw e
        } catch (e: Exception) {
            // Any other exception becomes a NetworkError instead of propagating, whether it comes
            // from the service, from toJson or from reflection outside the inner try. The fully
            // qualified class name is logged because the message alone may be null.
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
     * Same request object, null-data handling and exception mapping as bindPhoneVerify; only the
     * service endpoint differs. A change to the mapping in one of these two methods has to be
     * repeated in the other to keep their results consistent.
     */
    suspend fun bindPhoneVerifyNew(phone: String, code: String, usage: String): Result<ResDefaultEmpty> {
        val errorMessage = "网络连接异常"
        return try {
            val response = withContext(Dispatchers.IO) {
                // The request is built inside the IO block, so constructing ReqBindPhoneVerify
                // also runs on the IO dispatcher. The three strings go in the same positional
                // order as in bindPhoneVerify.
                apiService.bindPhoneVerifyNew(ReqBindPhoneVerify(phone, code, usage))
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                // Handle null data
                when {
                    response.data != null -> Result.Success(response.data!!)
                    // Same self-assignability test as above, so a success response with null data
                    // always reaches newInstance. A BusinessError with "Data is null" comes back
                    // only if that construction fails.
                    ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java) -> {
                        try {
                            // Try to create an empty response if ResDefaultEmpty can be instantiated
                            @Suppress("UNCHECKED_CAST")
                            val emptyData = ResDefaultEmpty::class.java.newInstance()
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
                // A refused request keeps the server's code and bizCode. The message chain is
                // identical to bindPhoneVerify, so both methods report the same text for the same
                // server answer.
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
            // Each catch returns explicitly from the function instead of yielding a value to the
            // surrounding try expression. The result is the same Result value either way.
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
            // The log call passes the exception, so each cancelled request leaves an error-level
            // entry with a stack trace before the exception propagates to the caller's coroutine.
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


    // ---- members moved in from UserRepository.2.kt ----

    suspend fun bindPhoneVerifyOld(phone: String, verifyCode: String, ticket: String): Result<ResDefaultEmpty> {
        // Sends phone, verifyCode and ticket to the old bind endpoint. ticket takes the third
        // ReqBindPhoneVerify slot, the same slot bindPhoneVerify fills with usage. The method uses
        // a try statement rather than a try expression, so every outcome leaves through an
        // explicit return.
        try {
            val response = withContext(Dispatchers.IO) {
                // The call goes through the api getter, which returns the same proxy as
                // apiService.
                api.bindPhoneVerifyOld(ReqBindPhoneVerify(phone, verifyCode, ticket))
            }
            KLLog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                // If data is non-null, the let block returns Success from the whole function. If
                // data is null, ?. yields null and the elvis runs the run block. The two paths
                // never both execute, because the let block never completes normally.
                response.data?.let { return Result.Success(it) }
                    ?: run {
                        // return try returns whatever the inner try or catch produces. The
                        // assignability test compares ResDefaultEmpty with itself and holds, so
                        // the result depends only on whether newInstance succeeds.
                        return try {
                            if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                @Suppress("UNCHECKED_CAST")
                                val empty = ResDefaultEmpty::class.java.newInstance()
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
                            // Constructor failures land here: a missing no-argument constructor,
                            // or one that throws. They become a BusinessError with the server's
                            // message, or "Data is null" when that message is null.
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
            // Logs the stack trace once, then only the message in a second line. NetworkError
            // receives the message positionally; if the message is null, the fallback text is used
            // instead.
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception cause: Exception message: ${e.message}")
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
            // return throw behaves like a plain throw. throw has type Nothing, so the return is
            // never performed. The also block logs the exception before it propagates, which keeps
            // coroutine cancellation intact.
            return throw e.also { KLLog.e("CancellationException message: ${e.message}", e) }
        }  catch (e: Exception) {
            // Only the exception's class name is logged, with no stack trace. The mapped
            // NetworkError still carries the exception as its cause for callers that need it.
            KLLog.e("Exception message: Exception type: ${e.javaClass.name}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", cause = e
                )
            )
        }
    }

    /**
     * Forwards the caller's ReqBindWechat unchanged and maps the reply exactly like
     * bindPhoneVerifyOld. No request field is checked locally, so empty or invalid values reach
     * the server, and its refusal comes back as a BusinessError.
     */
    suspend fun bindWechat(reqBindWechat: ReqBindWechat): Result<ResDefaultEmpty> {
        try {
            val response = withContext(Dispatchers.IO) {
                api.bindWechat(reqBindWechat)
            }
            // The template is evaluated before KLLog.d is called, so the response is serialized on
            // every call, whatever the logger does with the text.
            KLLog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                // Same non-local return pattern: Success returns from bindWechat directly, and the
                // run block handles only a null payload.
                response.data?.let { return Result.Success(it) }
                    ?: run {
                        return try {
                            if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                @Suppress("UNCHECKED_CAST")
                                val empty = ResDefaultEmpty::class.java.newInstance()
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
                            // As in the other bind calls, failure to construct the empty object is
                            // reported as a business error tied to the server's code and bizCode,
                            // not as a network error.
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
            KLLog.e("Exception cause: Exception message: ${e.message}")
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
            return throw e.also { KLLog.e("CancellationException message: ${e.message}", e) }
        }  catch (e: Exception) {
            KLLog.e("Exception message: Exception type: ${e.javaClass.name}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", cause = e
                )
            )
        }
    }

    /**
     * Wraps userId in CancelAccountReq and sends it. A success without data still yields Success
     * holding a new ResDefaultEmpty, so a caller treating Success as a cancelled account relies
     * only on the server's isSuccess flag.
     */
    suspend fun cancelAccount(userId: String): Result<ResDefaultEmpty> {
        try {
            val response = withContext(Dispatchers.IO) {
                // Only userId is put into the request here. An empty string is sent as is; no
                // check happens in this method.
                api.cancelAccount(CancelAccountReq(userId))
            }
            KLLog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                // A non-null payload is returned immediately through the non-local return inside
                // let.
                response.data?.let { return Result.Success(it) }
                    ?: run {
                        return try {
                            if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                @Suppress("UNCHECKED_CAST")
                                val empty = ResDefaultEmpty::class.java.newInstance()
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
                            // Reached when ResDefaultEmpty can't be instantiated. The caller then
                            // sees a BusinessError, even though the server reported success.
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
            // Transport failures during account cancellation map to NetworkError, with the
            // exception's message or the fallback text.
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception cause: Exception message: ${e.message}")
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
            // Cancellation is logged and rethrown unchanged, so a cancelled caller never receives
            // a Result from this method.
            return throw e.also { KLLog.e("CancellationException message: ${e.message}", e) }
        }  catch (e: Exception) {
            KLLog.e("Exception message: Exception type: ${e.javaClass.name}")
            return Result.Error(
                StatusCodeException.NetworkError(
                    e.message ?: "网络连接异常", cause = e
                )
            )
        }
    }



    // ---- members moved in from UserRepository.3.kt ----
    
    /**
     * 提交意见反馈
     * @param request 意见反馈
     * @return Result<ResDefaultEmpty>
     */
    suspend fun feedback(request: RequestFeedback): Result<ResDefaultEmpty> {
        // Passes the caller's RequestFeedback straight through. The whole body is one try
        // expression whose value is returned, so every catch branch evaluates to a Result except
        // the cancellation branch, which throws.
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.feedback(request)
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                // let wraps non-null data in Success, which is never null, so the elvis falls
                // through to run only when data itself is null.
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // 仅当目标类型可由 ResDefaultEmpty 赋值时才允许 data 为 null
                    if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // data 为 null 时，尝试创建空对象
                        try {
                            @Suppress("UNCHECKED_CAST")
                            val emptyData = ResDefaultEmpty::class.java.newInstance()
                            // Success with a reflectively created ResDefaultEmpty. Since the
                            // preceding test compares the class with itself, this is the normal
                            // outcome for a success reply without data.
                            Result.Success(emptyData)
                        } catch (e: Exception) {
                            // Used when the empty object can't be built. The server's message is
                            // preferred; "Data is null" appears only if that message is null.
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
                // Example: a refused request with message "too long" and msg "x" yields "too
                // long", because message wins over msg.
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                        bizCode = response.bizCode
                    )
                )
            }
        } catch (e: IOException) {
            // The message and cause are joined with +, so null values print as the text "null" in
            // the log. For example, an IOException with no cause logs "Exception cause: null".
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
            // A body that does not match the expected JSON yields ParseError carrying only the
            // Gson exception.
            KLLog.e("JSON parsing failed", e)
            Result.Error(
                StatusCodeException.ParseError(cause = e)
            )
        } catch (e: CancellationException) {
            // The exception itself is not passed to the logger, so no stack trace is logged for
            // cancellations here. It is then rethrown unchanged.
            KLLog.e("CancellationException message: " + e.message)
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            // simpleName drops the package. For example, java.lang.IllegalStateException is logged
            // as IllegalStateException.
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
        // Takes no input and returns Result<RandomNickName>. The empty-object fallback applies
        // only when RandomNickName is ResDefaultEmpty or a supertype of it. Otherwise a success
        // response without data yields a BusinessError with the server's message or "Data is
        // null".
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.getRandomNickName()
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                // as binds tighter than ?:, so the cast to Result<RandomNickName> applies to the
                // run block only. The annotation silences the unchecked-cast warning for that
                // generic cast.
                @Suppress("UNCHECKED_CAST")
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // 仅当目标类型可由 ResDefaultEmpty 赋值时才允许 data 为 null
                    if (RandomNickName::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // data 为 null 时，尝试创建空对象
                        try {
                            // Tried only after the assignability test passes. It needs an
                            // accessible no-argument constructor on RandomNickName; otherwise the
                            // catch below produces the BusinessError.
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
                // A refused request for a nickname maps to BusinessError with the usual message,
                // msg, "Request failed" chain.
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                        bizCode = response.bizCode
                    )
                )
            }
        } catch (e: IOException) {
            // Transport failures while fetching a nickname become NetworkError. The log lines
            // print "null" for a missing message or cause.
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
            // Cancellation is logged by message only, then rethrown to the caller's coroutine.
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
        // Wraps userId in RequestUserHomeInfo to fetch another user's profile. The mapping matches
        // getRandomNickName, with UserBaseInfo as the target type. An empty userId is sent as is.
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.getUserInfo(RequestUserHomeInfo(userId))
            }
            KLLog.d("response:----" + response.toJson())
            if (response.isSuccess) {
                // As in getRandomNickName, the later cast to Result<UserBaseInfo> binds only to
                // the run block, because as has higher precedence than the elvis operator.
                @Suppress("UNCHECKED_CAST")
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // 仅当目标类型可由 ResDefaultEmpty 赋值时才允许 data 为 null
                    if (UserBaseInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // data 为 null 时，尝试创建空对象
                        try {
                            // Reached only if the test above passes, and it requires an accessible
                            // no-argument constructor on UserBaseInfo.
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
                // A refused profile lookup keeps the server's code and bizCode, so callers can
                // branch on them.
                Result.Error(
                    StatusCodeException.BusinessError(
                        code = response.code,
                        message = response.message ?: response.msg ?: "Request failed",
                        bizCode = response.bizCode
                    )
                )
            }
        } catch (e: IOException) {
            // Network failures during the lookup are logged three times, then returned as
            // NetworkError with the fallback text if the exception has no message.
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
            // Rethrown after logging, so a screen leaving mid-request does not receive a stale
            // Result.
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

    // ---- members moved in from UserRepository.4.kt ----

    suspend fun getUserSettingPage(requestData: RequestUserID): Result<RespUserSettingPage> {
        // Fetches the settings page for RequestUserID. An if/else-if chain checks, in order:
        // failure status, present data, the empty-type fallback, then a final error. The explicit
        // ApiResponse<RespUserSettingPage> type on response states the expected generic result of
        // the service call.
        return try {
            val response: ApiResponse<RespUserSettingPage> = withContext(Dispatchers.IO) {
                apiService.getUserSettingPage(requestData)
            }
            KLLog.d("response:----${response.toJson()}")

            // Failure is tested first, so a non-success response never reaches the data checks,
            // even when it carries data.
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
            } else if (RespUserSettingPage::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                // Missing data is accepted when the expected type can stand for an empty response
                try {
                    // Construction and wrapping are one expression. An exception from newInstance
                    // skips straight to the BusinessError below, without producing a partial
                    // Success.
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
            // The IOException is logged twice: once with its stack trace, and once as a three-line
            // block of message, cause and simple class name built with buildString.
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
            // A malformed settings body becomes ParseError. No other detail is logged beyond the
            // Gson exception.
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // Unlike most methods here, cancellation is not rethrown. It becomes Result.Cancel
            // wrapping a new CancellationException whose message lists the original message, cause
            // and type on three lines. The original exception object is not kept as a cause, and
            // nothing is logged in this branch.
            Result.Cancel(CancellationException(buildString {
                appendLine("CancellationException message: ${e.message}")
                appendLine("CancellationException cause: ${e.cause}")
                append("Exception type: ${e::class.java.simpleName}")
            }))
        } catch (e: Exception) {
            // Unexpected exceptions are logged as one four-line message without passing the
            // exception object, so no stack trace is recorded. The exception still travels as the
            // NetworkError cause.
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
        // Sends RequestImprovePetInfo and expects UserInfo back. Its structure, logging and
        // conversion of cancellation into Result.Cancel match getUserSettingPage.
        return try {
            val response: ApiResponse<UserInfo> = withContext(Dispatchers.IO) {
                apiService.improvePet(requestData)
            }
            KLLog.d("response:----${response.toJson()}")

            // A refused update returns BusinessError before data is inspected. Example: message
            // null and msg null give "Request failed".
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
                    // Reached only if UserInfo is ResDefaultEmpty or one of its supertypes.
                    // Otherwise a success response without data falls through to the final
                    // BusinessError with "Data is null".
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
            // Network failures while saving pet data are logged with the stack trace plus a
            // summary block, and returned as NetworkError.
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
            // The cancellation is returned as a value, so the caller's code after this call keeps
            // running until its next cancellable suspension point, where the coroutine's cancelled
            // state takes effect again.
            Result.Cancel(CancellationException(buildString {
                appendLine("CancellationException message: ${e.message}")
                appendLine("CancellationException cause: ${e.cause}")
                append("Exception type: ${e::class.java.simpleName}")
            }))
        } catch (e: Exception) {
            // Same four-line summary as getUserSettingPage. The exception object is kept only as
            // the NetworkError cause.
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
     * Sends RequestInitPetInfo and maps the UserInfo reply. It is identical in flow to improvePet
     * and differs only in endpoint and request type. Like improvePet, it returns Result.Cancel on
     * cancellation instead of throwing.
     */
    suspend fun initPetInfo(requestData: RequestInitPetInfo): Result<UserInfo> {
        return try {
            val response: ApiResponse<UserInfo> = withContext(Dispatchers.IO) {
                apiService.initPetInfo(requestData)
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
                // Present data is returned without any null-assertion; the branch above has
                // already checked it.
                Result.Success(response.data)
            } else if (UserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                // Missing data is accepted when the expected type can stand for an empty response
                try {
                    // Needs UserInfo to accept a ResDefaultEmpty and to have a no-argument
                    // constructor. Failure on either count yields the "Data is null"
                    // BusinessError.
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
            // Cancellation is wrapped in Result.Cancel with a fresh exception carrying a text
            // summary, the same as in improvePet.
            Result.Cancel(CancellationException(buildString {
                appendLine("CancellationException message: ${e.message}")
                appendLine("CancellationException cause: ${e.cause}")
                append("Exception type: ${e::class.java.simpleName}")
            }))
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


    // ---- members moved in from UserRepository.5.kt ----
    /**
     * 用户仓库
     */

    suspend fun initSetting(): Result<RespSettingsConstants> {
        // Fetches RespSettingsConstants with no request argument. Result is written with its full
        // package name in this method; it is the same type as the imported Result, so callers see
        // no difference from the other methods.
        try {
            val response = withContext(Dispatchers.IO) {
                apiService
                    .initSetting()
            }
            KLLog.d("response:----" + response.toJson())
            // return if selects the value. The null check on data runs only after isSuccess, and
            // the empty fallback applies only when RespSettingsConstants is ResDefaultEmpty or a
            // supertype of it.
            return if (response.isSuccess) {
                if (response.data != null) {
                    com.quanoto.pet.deps.service.base.Result.Success(response.data)
                } else {
                    // 处理 data 为 null 的情况
                    // 检查泛型类型是否为 ResDefaultEmpty 或其父类
                    if (RespSettingsConstants::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        // newInstance failure here yields a BusinessError with the server's
                        // message, mirroring the other endpoints.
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
                // A refused settings request reports message, then msg, then "Request failed",
                // with the server's code and bizCode.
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
            // NetworkError receives message and cause positionally, in that order, which matches
            // the named arguments used elsewhere.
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
            // Passes the exception to the logger, so the cancellation's stack trace is recorded
            // before it is rethrown.
            KLLog.e("CancellationException message: " + e.message, e)
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            // Logs the fully qualified class name, unlike the simpleName used by methods such as
            // feedback.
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
        // Posts the caller's ReqJPushReport. The reply type is ResDefaultEmpty and the
        // self-assignability test always holds, so a success without data yields Success with a
        // new ResDefaultEmpty. A BusinessError comes back only when the server refuses or that
        // constructor fails.
        try {
            val response = withContext(Dispatchers.IO) {
                apiService
                    .jpushReport(report)
            }
            // The report's response is logged in full before mapping, even though the method
            // returns no payload to the caller.
            KLLog.d("response:----" + response.toJson())
            return if (response.isSuccess) {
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
                // A refused report becomes BusinessError. Callers that ignore the Result lose that
                // outcome silently, since nothing is thrown.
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
        // Logs in with RequestWechatLogin and returns UserInfo. The full response, including
        // whatever user data the server returns, is written to the debug log before mapping.
        try {
            val response = withContext(Dispatchers.IO) {
                apiService
                    .loginByWechat(login)
            }
            KLLog.d("response:----" + response.toJson())
            return if (response.isSuccess) {
                if (response.data != null) {
                    // A non-null login payload is wrapped in Success as received; nothing in it is
                    // validated here.
                    com.quanoto.pet.deps.service.base.Result.Success(response.data)
                } else {
                    // 处理 data 为 null 的情况
                    // 检查泛型类型是否为 ResDefaultEmpty 或其父类
                    if (UserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        try {
                            // Tried only when UserInfo is ResDefaultEmpty or a supertype of it;
                            // otherwise a login success without user data is reported as
                            // BusinessError "Data is null".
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
                // A refused WeChat login keeps code and bizCode, so callers can distinguish
                // server-side refusal reasons.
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
            // An unparseable login body yields ParseError, which callers can tell apart from
            // transport failures.
            KLLog.e("JSON parsing failed", e)
            return com.quanoto.pet.deps.service.base.Result.Error(
                    StatusCodeException.ParseError(
                        cause = e
                    )
                )
        } catch (e: CancellationException) {
            KLLog.e("CancellationException message: " + e.message, e)
            // Cancellation is rethrown after logging, so an abandoned login attempt does not
            // deliver a Result.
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

    // ---- members moved in from UserRepository.6.kt ----

    /**
     * 微信登录（无宠物信息版本）
     */
    suspend fun loginByWechatNoPet(pet: RequestWechatLoginNoPet): Result<UserInfo> {
        // WeChat login variant taking RequestWechatLoginNoPet, reached through the api getter. It
        // returns UserInfo and maps results like loginByWechat, with shorter logging in the catch
        // branches.
        return try {
            val response = withContext(Dispatchers.IO) {
                api.loginByWechatNoPet(pet)
            }
            KLLog.d("response:----"+response.toJson())

            if (response.isSuccess) {
                if (response.data != null) {
                    // The !! re-reads data after the null test; the value is passed into Success
                    // unchanged.
                    Result.Success(response.data!!)
                } else {
                    // 首先检查目标类是否就是ResDefaultEmpty
                    if (UserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        @Suppress("UNCHECKED_CAST")
                        try {
                            // 尝试创建实例
                            val emptyInstance = UserInfo::class.java.newInstance()
                            // Success with a reflectively built UserInfo, possible only if
                            // UserInfo is ResDefaultEmpty or one of its supertypes.
                            Result.Success(emptyInstance)
                        } catch (e: Exception) {
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                // The message is computed into a local first. The fallback order is the same as
                // elsewhere: for example, message "a" and msg "b" give "a", and message null with
                // msg "b" gives "b".
                val errorMessage = response.message ?: response.msg ?: "Request failed"
                Result.Error(StatusCodeException.BusinessError(response.code, errorMessage, response.bizCode))
            }
        } catch (e: java.io.IOException) {
            // java.io.IOException is the same class as the imported IOException; only the spelling
            // differs. The exception is logged once with its stack trace.
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception cause: Exception message: ${e.message}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: kotlinx.coroutines.CancellationException) {
            // kotlinx.coroutines.CancellationException is a typealias for
            // java.util.concurrent.CancellationException, so this handler catches the same
            // exceptions as in the other methods. The exception is logged, then rethrown.
            @Suppress("UNCHECKED_CAST")
            throw e.also { KLLog.e("CancellationException message: ${e.message}", e) }
        } catch (e: Exception) {
            // Only the class name is logged. The NetworkError cause keeps the full exception for
            // the caller.
            KLLog.e("Exception message: Exception type: ${e.javaClass.name}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }

    /**
     * 退出登录
     */
    suspend fun logout(userId: String,petId: String,access_token: String,token: String): Result<ResDefaultEmpty> {
        // Builds LogoutReq from the four arguments in the order userId, petId, access_token,
        // token. It is built before the try, so an exception from this constructor is not covered
        // by the handlers below and propagates to the caller.
        val req = LogoutReq(userId, petId, access_token, token)
        return try {
            val response = withContext(Dispatchers.IO) {
                api.logout(req)
            }
            KLLog.d("response:----"+response.toJson())
            // A successful logout with no payload still yields Success, through the reflective
            // ResDefaultEmpty below.
            if (response.isSuccess) {
                if (response.data != null) {
                    Result.Success(response.data!!)
                } else {
                    // 首先检查目标类是否就是ResDefaultEmpty
                    if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        @Suppress("UNCHECKED_CAST")
                        try {
                            // 尝试创建实例
                            val emptyInstance = ResDefaultEmpty::class.java.newInstance()
                            // ResDefaultEmpty is always assignable from itself, so for logout only
                            // a constructor failure turns a data-less success into an error.
                            Result.Success(emptyInstance)
                        } catch (e: Exception) {
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                val errorMessage = response.message ?: response.msg ?: "Request failed"
                // A refused logout is returned as BusinessError. No local session state is touched
                // in this method either way.
                Result.Error(StatusCodeException.BusinessError(response.code, errorMessage, response.bizCode))
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception cause: Exception message: ${e.message}")
            // Network failure during logout maps to NetworkError. Whether to clear local state in
            // that case is left to the caller.
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            @Suppress("UNCHECKED_CAST")
            throw e.also { KLLog.e("CancellationException message: ${e.message}", e) }
        } catch (e: Exception) {
            KLLog.e("Exception message: Exception type: ${e.javaClass.name}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }


    /**
     * 修改用户信息
     */
    suspend fun modifyUserInfo(info: RequestModifyUserInfo): Result<ResDefaultEmpty> {
        // Sends RequestModifyUserInfo and expects no payload. A success with null data gives
        // Success holding a reflectively built ResDefaultEmpty, so callers can't tell an empty
        // reply from one carrying an empty object.
        return try {
            val response = withContext(Dispatchers.IO) {
                api.modifyUserInfo(info)
            }
            KLLog.d("response:----"+response.toJson())
            if (response.isSuccess) {
                if (response.data != null) {
                    // Non-null data is passed through; with ResDefaultEmpty as the type, it
                    // carries no fields this method reads.
                    Result.Success(response.data!!)
                } else {
                    // 首先检查目标类是否就是ResDefaultEmpty
                    if (ResDefaultEmpty::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        @Suppress("UNCHECKED_CAST")
                        try {
                            // 尝试创建实例
                            val emptyInstance = ResDefaultEmpty::class.java.newInstance()
                            Result.Success(emptyInstance)
                        } catch (e: Exception) {
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                val errorMessage = response.message ?: response.msg ?: "Request failed"
                // A refused modification keeps the server's code and bizCode; the message uses the
                // message, msg, "Request failed" chain.
                Result.Error(StatusCodeException.BusinessError(response.code, errorMessage, response.bizCode))
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception cause: Exception message: ${e.message}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            // A malformed reply to the update becomes ParseError, even if the server did apply the
            // change.
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            @Suppress("UNCHECKED_CAST")
            throw e.also { KLLog.e("CancellationException message: ${e.message}", e) }
        } catch (e: Exception) {
            KLLog.e("Exception message: Exception type: ${e.javaClass.name}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }

    // ---- members moved in from UserRepository.7.kt ----

    /**
     * 一键登录 - 直接调用接口layer层返回的可空数据
     */
    suspend fun oneKeyLogin(req: RequestOneKeyLogin): Result<UserInfo> {
        // One-key login through the userService getter. It checks for failure first and returns
        // early, so the rest of the try only handles successful responses.
        try {
            // The IO dispatcher covers the service call only; the log and the mapping below run
            // after it returns.
            val response = withContext(Dispatchers.IO) { userService.oneKeyLogin(req) }
            KLLog.d("response:----" + response.toJson())
            
            // 检查 API 调用是否成功
            if (!response.isSuccess) {
                // An early return for refused logins. Example: message null and msg "invalid
                // token" give BusinessError text "invalid token".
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
                        // Reached only if UserInfo is ResDefaultEmpty or one of its supertypes.
                        // Otherwise a success response without data becomes BusinessError "Data is
                        // null".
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
            // NetworkError gets the exception's message, or the fallback text when that message is
            // null, and keeps the exception as cause.
            return Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            // JSON解析异常
            KLLog.e("JSON parsing failed", e)
            return Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // CancellationException 重新抛出
            KLLog.e("CancellationException message: ${e.message}")
            // Logged by message only, with no stack trace, then rethrown to the caller's
            // coroutine.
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
     * 一键登录 无宠 - 直接调用接口layer层返回的可空数据
     */
    suspend fun oneKeyLoginNoPet(req: RequestOneKeyLoginNoPet): Result<UserInfo> {
        // No-pet variant of oneKeyLogin with RequestOneKeyLoginNoPet. Control flow and mapping are
        // identical to oneKeyLogin, so changes to one usually need repeating in the other.
        try {
            // The service call goes through userService, the same proxy as apiService.
            val response = withContext(Dispatchers.IO) { userService.oneKeyLoginNoPet(req) }
            KLLog.d("response:----" + response.toJson())
            
            // 检查 API 调用是否成功
            if (!response.isSuccess) {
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
                        // As in oneKeyLogin, this construction is tried only when UserInfo accepts
                        // a ResDefaultEmpty; its failure yields BusinessError.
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
            // Transport errors during this login become NetworkError, logged with message and
            // cause first.
            return Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            // JSON解析异常
            KLLog.e("JSON parsing failed", e)
            return Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // CancellationException 重新抛出
            KLLog.e("CancellationException message: ${e.message}")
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
        // Builds RequestRecommendSwitch from switchKey, switchValue and status inside the IO
        // block. status is an Int passed unchecked, so any value, negative included, reaches the
        // server.
        try {
            val response = withContext(Dispatchers.IO) { userService.recommendSwitch(RequestRecommendSwitch(switchKey, switchValue, status)) }
            KLLog.d("response:----" + response.toJson())
            
            // 检查 API 调用是否成功
            if (!response.isSuccess) {
                // A refused switch change returns early as BusinessError, keeping the server's
                // code and bizCode.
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
                        // The self-assignability test always holds, so a data-less success yields
                        // Success with a new ResDefaultEmpty unless its constructor throws.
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
            // A malformed reply becomes ParseError; the switch state on the server is unknown to
            // the caller in that case.
            return Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // CancellationException 重新抛出
            KLLog.e("CancellationException message: ${e.message}")
            throw e
        } catch (e: Exception) {
            // 其他未预期的异常
            KLLog.e("Unexpected exception occurred")
            KLLog.e("Exception message: ${e.message}")
            KLLog.e("Exception type: ${e.javaClass.simpleName}")
            return Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }

    // ---- members moved in from UserRepository.8.kt ----
    // Suspend calls that send verification-code requests, unbind WeChat and log in with a
    // verification code, turning each API response or failure into a Result.
    suspend fun requestVerCode(phoneNum: String): Result<ResDefaultEmpty> {
        // Wraps phoneNum in RequestSendVerCode; the number is not checked for format or emptiness
        // here. The response payload is ResDefaultEmpty, so a successful send normally returns
        // Success with an empty object.
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.requestVerCode(RequestSendVerCode(phoneNum))
            }
            // Log raw response for debugging
            KLLog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                if (response.data != null) {
                    // Non-null data is returned directly; no null-assertion is needed in this
                    // form.
                    Result.Success(response.data)
                } else {
                    // Data is null but status code indicates success
                    val defaultInstance = try {
                        // Try to create instance using reflection
                        val clazz = ResDefaultEmpty::class.java
                        // The reflective fallback is folded into one nullable value. A type
                        // mismatch or any construction failure gives null, and null then selects
                        // the BusinessError branch. With ResDefaultEmpty on both sides, the test
                        // always holds.
                        if (clazz.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            clazz.newInstance()
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                    
                    // Only a successfully built instance reaches Success; null means construction
                    // failed or the types did not match.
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
            // NetworkError uses the exception's message, or the fallback text when that message is
            // null, with the exception as cause.
            return Result.Error(StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", cause = e))
        } catch (e: JsonSyntaxException) {
            // Handle JSON parsing errors
            KLLog.e("JSON parsing failed", e)
            return Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            KLLog.e("CancellationException message: ${e.message}")
            // Cancellation is rethrown after a message-only log, keeping it separate from the
            // generic handler below.
            throw e
        }
        catch (e: Exception) {
            // Handle other exceptions
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.name}")
            KLLog.e("Exception message: ${e.message}")
            return Result.Error(StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", cause = e))
        }
    }
    suspend fun unbindWechat(wechat: ReqBindWechat): Result<ResDefaultEmpty> {
        // Reuses ReqBindWechat for unbinding; only the service endpoint distinguishes the request
        // from bindWechat. The mapping is written differently from bindWechat but gives the same
        // outcomes for the same responses and exceptions.
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.unbindWechat(wechat)
            }
            // Log raw response for debugging
            KLLog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                if (response.data != null) {
                    Result.Success(response.data)
                } else {
                    // Data is null but status code indicates success
                    val defaultInstance = try {
                        // Try to create instance using reflection
                        val clazz = ResDefaultEmpty::class.java
                        // Same nullable-fallback scheme as requestVerCode: the self-test holds, so
                        // only a constructor failure leaves defaultInstance null.
                        if (clazz.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            clazz.newInstance()
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                    
                    // A null defaultInstance after a success response yields a BusinessError with
                    // the server's message or "Data is null".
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
            // Transport failure while unbinding becomes NetworkError; the message and cause are
            // logged on separate lines first.
            return Result.Error(StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", cause = e))
        } catch (e: JsonSyntaxException) {
            // Handle JSON parsing errors
            KLLog.e("JSON parsing failed", e)
            return Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            KLLog.e("CancellationException message: ${e.message}")
            throw e
        }
        catch (e: Exception) {
            // Handle other exceptions
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.name}")
            KLLog.e("Exception message: ${e.message}")
            return Result.Error(StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", cause = e))
        }
    }
    /**
     * Logs in with a verification code and returns UserInfo. The fallback instance is
     * UserInfo-typed, so it is non-null only if UserInfo is a supertype of ResDefaultEmpty and has
     * a usable no-argument constructor.
     */
    suspend fun verCodeLogin(login: RequestVerCodeLogin): Result<UserInfo> {
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.verCodeLogin(login)
            }
            // Log raw response for debugging
            KLLog.d("response:----${response.toJson()}")
            if (response.isSuccess) {
                if (response.data != null) {
                    Result.Success(response.data)
                } else {
                    // Data is null but status code indicates success
                    val defaultInstance = try {
                        // Try to create instance using reflection
                        val clazz = UserInfo::class.java
                        // When this test fails, the else branch yields null without any
                        // reflection, and the method reports BusinessError "Data is null".
                        if (clazz.isAssignableFrom(ResDefaultEmpty::class.java)) {
                            clazz.newInstance()
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                    
                    // Success here means the server returned no user data and a default UserInfo
                    // was constructed; callers receive an object with default field values.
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
            // Network failures during login map to NetworkError, the same as the other login
            // methods.
            return Result.Error(StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", cause = e))
        } catch (e: JsonSyntaxException) {
            // Handle JSON parsing errors
            KLLog.e("JSON parsing failed", e)
            return Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            KLLog.e("CancellationException message: ${e.message}")
            throw e
        }
        catch (e: Exception) {
            // Handle other exceptions
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception type: ${e.javaClass.name}")
            KLLog.e("Exception message: ${e.message}")
            return Result.Error(StatusCodeException.NetworkError(message = e.message ?: "网络连接异常", cause = e))
        }
    }

    // ---- members moved in from UserRepository.9.kt ----
    // Each request calls the remote API on the IO dispatcher and maps the outcome to a Result value.

    /**
     * 新版本更新接口
     */
    suspend fun versionUpdate(version: RequestAppVersion): Result<AppVersionInfo> {
        // Checks for an app update with RequestAppVersion and returns AppVersionInfo. A success
        // reply with null data is an error unless AppVersionInfo can be built from its no-argument
        // constructor and is ResDefaultEmpty or a supertype of it.
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.versionUpdate(version)
            }
            // The response is logged before its status is examined, so refused update checks are
            // logged as well.
            KLLog.d("response:----" + response.toJson())
            // 检查API响应是否成功
            if (response.isSuccess) {
                // 成功响应，返回成功结果
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // 处理data为null的情况
                    val dataClass = AppVersionInfo::class.java
                    // defaultInstance is assigned only from newInstance. The two other paths use
                    // return to leave versionUpdate itself from inside run, so the Success below
                    // runs only after a successful construction.
                    val defaultInstance =
                        try {
                            if (dataClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                dataClass.newInstance()
                            } else {
                                // This return is non-local: it exits versionUpdate directly while
                                // still inside the outer try, so none of the outer catch clauses
                                // sees it.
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
                    // Reached only when newInstance succeeded, so the Success carries a
                    // default-constructed AppVersionInfo.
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
            // The exception is passed to all three log calls, so its stack trace is written three
            // times for one failure.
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
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception message: ${e.message}", e)
            KLLog.e("Exception type: ${e::class.java.name}", e)
            val errorMsg = e.message ?: "网络连接异常"
            // The local errorMsg holds the message, or the fallback text when the exception has
            // none; it is passed positionally with the exception as cause.
            Result.Error(StatusCodeException.NetworkError(errorMsg, e))
        }
    }

    /**
     * 无宠用户验证码登录
     */
    suspend fun verCodeLoginNoPet(pet: RequestVerCodeLoginNoPet): Result<UserInfo> {
        // Verification-code login without pet data, returning UserInfo. The structure matches
        // versionUpdate, with UserInfo as the data class and RequestVerCodeLoginNoPet as the
        // request.
        return try {
            val response = withContext(Dispatchers.IO) {
                apiService.verCodeLoginNoPet(pet)
            }
            KLLog.d("response:----" + response.toJson())
            // 检查API响应是否成功
            if (response.isSuccess) {
                // 成功响应，返回成功结果
                response.data?.let {
                    Result.Success(it)
                } ?: run {
                    // 处理data为null的情况
                    val dataClass = UserInfo::class.java
                    // Like versionUpdate, a mismatched type or a failed construction leaves the
                    // function from inside run through a non-local return with BusinessError.
                    val defaultInstance =
                        try {
                            if (dataClass.isAssignableFrom(ResDefaultEmpty::class.java)) {
                                dataClass.newInstance()
                            } else {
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
                    // Success with a default-constructed UserInfo, possible only when the
                    // assignability test passed and construction succeeded.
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
            // NetworkError for transport failures. Each of the three log lines above carries the
            // full stack trace.
            Result.Error(StatusCodeException.NetworkError(errorMsg, e))
        } catch (e: JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // CancellationException must be rethrown to properly support coroutine cancellation
            // 重新抛出以确保协程取消机制正常工作
            KLLog.e("CancellationException message: ${e.message}", e)
            // Cancellation is logged with its stack trace and rethrown, so the caller's coroutine
            // unwinds normally.
            throw e
        } catch (e: Exception) {
            KLLog.e("Unexpected exception occurred", e)
            KLLog.e("Exception message: ${e.message}", e)
            KLLog.e("Exception type: ${e::class.java.name}", e)
            val errorMsg = e.message ?: "网络连接异常"
            // Any other exception, including reflection or logging failures outside the inner try,
            // becomes NetworkError with the exception as cause.
            Result.Error(StatusCodeException.NetworkError(errorMsg, e))
        }
    }

}
