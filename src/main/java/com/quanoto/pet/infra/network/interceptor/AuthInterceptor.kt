/*
 * Inspects every response body for a JSON code field equal to CODE_AUTH_ERROR and then notifies
 * the optional AuthCallback; the HTTP status itself is never checked. Reading the body consumes
 * it, so the text is read once, parsed, and wrapped into a fresh response that is returned in
 * place of the original. Connection and IO failures are logged and rethrown unchanged, so callers
 * still see them.
 */
package com.quanoto.pet.infra.network.interceptor

import com.quanoto.pet.infra.log.KLLog
import java.io.IOException
import java.net.ConnectException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class AuthInterceptor(
    private val authCallback: AuthCallback? = null
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // 执行请求并捕获可能的异常
        val response = try {
            chain.proceed(request)
        } catch (e: ConnectException) {
            KLLog.e("AuthInterceptor", "Failed to connect to server: ${e.message}")
            throw e
        } catch (e: IOException) {
            KLLog.e("AuthInterceptor", "Network error: ${e.message}")
            throw e
        }

        // 读取响应内容
        val responseBody = response.body
        if (responseBody != null) {
            // string() buffers the whole body in memory and closes it, so the original body cannot
            // be read again after this.
            val responseString = responseBody.string()

            // 尝试将响应内容解析为 JSON，并检查 code 字段是否为 401
            var isAuthError = false
            try {
                val jsonObject = JSONObject(responseString)
                val code = jsonObject.optInt("code", -1) // 缺少 code 字段时默认 -1，视为非 401
                if (code == CODE_AUTH_ERROR) {
                    isAuthError = true
                }
            } catch (e: Exception) {
                KLLog.e("AuthInterceptor", "Failed to parse response as JSON: ${e.message}")
                // JSON 解析失败，视为非 401 错误
            }

            // 创建新的响应对象，因为原始的 responseBody 已经被消耗了
            val newResponseBody = responseString.toResponseBody(responseBody.contentType())
            val newResponse = response.newBuilder().body(newResponseBody).build()

            // 如果检测到 code 为 401，触发授权错误回调
            if (isAuthError) {
                KLLog.e("AuthInterceptor", "Authorization token auth error")
                // 检查请求头中的 Authorization
                val authorizationHeader = request.header("Authorization")
                if (authorizationHeader.isNullOrEmpty()) {
                    KLLog.e("AuthInterceptor", "Authorization token is empty")
                }

                // Fires even when the Authorization header is missing; the check above only logs.
                authCallback?.onAuthError()
            }

            return newResponse
        }

        return response
    }
}
