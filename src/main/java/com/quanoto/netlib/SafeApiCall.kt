/*
 * Runs a request on the IO dispatcher and turns its response envelope or any thrown exception into
 * a CustomNetResult, so callers branch on Success or Error instead of catching exceptions.
 */
package com.quanoto.netlib

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun <T : Any> safeApiCall(call: suspend () -> NetWorkResult<T>): CustomNetResult<T> {
    // Every caught exception is replaced by a plain Exception with a fixed message, so the
    // original type and cause are not passed on.
    return try {
        val response = withContext(Dispatchers.IO) {
            call()
        }
        // Only code 200 counts as success; any other, such as 401, becomes a NetworkException
        // carrying message, code and bizCode.
        if (response.code == 200) {
            // 成功时返回数据
            return if (response.data != null) {
                CustomNetResult.Success(response.data)
            } else {
                // 数据为空时以状态码作为成功结果
                @Suppress("UNCHECKED_CAST")
                CustomNetResult.Success(response.code as T)
            }
        } else {
            // 失败时返回错误信息
            return CustomNetResult.Error(
                NetworkException(
                    response.message,
                    response.code,
                    response.bizCode
                )
            )
        }
    } catch (e: IOException) {
        // 网络错误（如无网络连接）
        CustomNetResult.Error(Exception("网络错误：请检查网络连接"))
    } catch (e: HttpException) {
        // HTTP错误（如404、500等）
        CustomNetResult.Error(Exception("服务器错误：${e.code()}"))
    } catch (e: Exception) {
        // 其他未知错误
        CustomNetResult.Error(Exception("未知错误：${e.message}"))
    }
}
