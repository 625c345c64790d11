package com.quanoto.pet.deps.service.repository

import androidx.recyclerview.widget.a_2
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.StatusCodeException
import com.quanoto.pet.deps.service.model.request.LogoutReq
import com.quanoto.pet.deps.service.model.request.RequestModifyUserInfo
import com.quanoto.pet.deps.service.model.request.RequestWechatLoginNoPet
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
 * Single shared instance. Every call below wraps its outcome in Result instead of throwing, except
 * whatever the cancellation branch produces.
 */
@Singleton
class UserRepository @Inject constructor(private val api: UserApi): BaseRepository() {

    /**
     * 微信登录（无宠物信息版本）
     */
    suspend fun loginByWechatNoPet(pet: RequestWechatLoginNoPet): Result<UserInfo> {
        // Error precedence: catches are tried in order. IOException first, then Gson's
        // JsonSyntaxException, then cancellation, and only then the generic Exception.
        return try {
            // The API call runs on the IO dispatcher. Parsing and mapping of the response happen
            // back on the caller's context.
            val response = withContext(Dispatchers.IO) {
                api.wechatLoginNoPet(pet)
            }
            KLLog.d("response:----"+toJson(response))

            // A successful response with data gives Success. A successful response without data
            // gives Success only when the empty-instance path below works. Anything else gives
            // BusinessError.
            if (response.isSuccess()) {
                if (response.data != null) {
                    Result.Success(response.data!!)
                } else {
                    // 首先检查目标类是否就是ResDefaultEmpty
                    if (UserInfo::class.java.isAssignableFrom(ResDefaultEmpty::class.java)) {
                        @Suppress("UNCHECKED_CAST")
                        try {
                            // 尝试创建实例
                            val emptyInstance = UserInfo::class.java.newInstance()
                            Result.Success(emptyInstance)
                        } catch (e: Exception) {
                            Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                        }
                    } else {
                        Result.Error(StatusCodeException.BusinessError(response.code, response.message ?: "Data is null", response.bizCode))
                    }
                }
            } else {
                // The server message is tried first, then msg, then a fixed text. For example,
                // message = null and msg = "x" gives "x".
                val errorMessage = response.message ?: response.msg ?: "Request failed"
                Result.Error(StatusCodeException.BusinessError(response.code, errorMessage, response.bizCode))
            }
        } catch (e: java.io.IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception cause: ${a_2.i("Exception message: ", e.message, e)}")
            // A missing exception message falls back to the Chinese "network connection error"
            // text.
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: kotlinx.coroutines.CancellationException) {
            @Suppress("UNCHECKED_CAST")
            a_2.b("CancellationException message: ", e.message, e) as Result<UserInfo>
        } catch (e: Exception) {
            // Any other failure, including non-IO ones, is reported as NetworkError with the same
            // fallback text.
            KLLog.e("Exception message: ${a_2.g("Unexpected exception occurred", e, "Exception type: ")}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }

    /**
     * 退出登录
     */
    suspend fun logout(cookie: String,deviceNo: String,channel: String,token: String): Result<ResDefaultEmpty> {
        // The request is built outside the try. An exception from the LogoutReq constructor
        // propagates to the caller instead of becoming a Result.
        val req = LogoutReq(cookie, deviceNo, channel, token)
        return try {
            val response = withContext(Dispatchers.IO) {
                api.logout(req)
            }
            KLLog.d("response:----"+toJson(response))
            if (response.isSuccess()) {
                if (response.data != null) {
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
                Result.Error(StatusCodeException.BusinessError(response.code, errorMessage, response.bizCode))
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception cause: ${a_2.i("Exception message: ", e.message, e)}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            @Suppress("UNCHECKED_CAST")
            a_2.b("CancellationException message: ", e.message, e) as Result<ResDefaultEmpty>
        } catch (e: Exception) {
            KLLog.e("Exception message: ${a_2.g("Unexpected exception occurred", e, "Exception type: ")}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }


    /**
     * 修改用户信息
     */
    suspend fun modifyUserInfo(info: RequestModifyUserInfo): Result<ResDefaultEmpty> {
        return try {
            val response = withContext(Dispatchers.IO) {
                api.modifyUserInfo(info)
            }
            KLLog.d("response:----"+toJson(response))
            if (response.isSuccess()) {
                if (response.data != null) {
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
                Result.Error(StatusCodeException.BusinessError(response.code, errorMessage, response.bizCode))
            }
        } catch (e: IOException) {
            KLLog.e("Network IOException occurred", e)
            KLLog.e("Exception cause: ${a_2.i("Exception message: ", e.message, e)}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        } catch (e: com.google.gson.JsonSyntaxException) {
            KLLog.e("JSON parsing failed", e)
            Result.Error(StatusCodeException.ParseError(cause = e))
        } catch (e: CancellationException) {
            // The cast is unchecked. A wrong runtime type surfaces only where the caller reads the
            // value.
            @Suppress("UNCHECKED_CAST")
            a_2.b("CancellationException message: ", e.message, e) as Result<ResDefaultEmpty>
        } catch (e: Exception) {
            KLLog.e("Exception message: ${a_2.g("Unexpected exception occurred", e, "Exception type: ")}")
            Result.Error(StatusCodeException.NetworkError(e.message ?: "网络连接异常", e))
        }
    }
}
