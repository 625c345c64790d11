/*
 * Builds one shared Retrofit client for the community ApiService. Each request passes a token
 * interceptor, then a common-header interceptor, then in debug builds a body logger, with
 * 15-second connect, read and write timeouts. The base URL is read once, when the singleton is
 * built. Auth failures are forwarded to the callback given to setAuthCallback and are dropped
 * while none is set.
 */
package com.quanoto.pet.ui.module.community.api

import android.content.Context

import com.quanoto.netlib.MultiBaseUrlRepository
import com.quanoto.netlib.RetrofitFactory
import com.quanoto.netlib.TokenManager
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.network.interceptor.AuthCallback
import com.quanoto.pet.infra.network.interceptor.HeaderCallback
import com.quanoto.pet.infra.storage.sp.AppSp

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkService private constructor(context: Context) : HeaderCallback, AuthCallback {
    companion object {
        @Volatile
        private var instance: NetworkService? = null
        
        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists. Only
         * the first caller's context is used, reduced to the application context so no Activity is
         * retained.
         */
        fun getInstance(context: Context): NetworkService {
            return instance ?: synchronized(this) {
                instance ?: NetworkService(context.applicationContext).also { instance = it }
            }
        }
    }
    
    val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
        // 日志中隐藏令牌
        redactHeader("Authorization")
    }
    
    // Token拦截器
    val tokenInterceptor = Interceptor { chain ->
        val originalRequest = chain.request()
        // Read on every request, so a token saved or cleared after startup takes effect on the
        // next call; a null or empty token adds no header.
        val token = TokenManager.getInstance(context).getToken()
        val requestBuilder = originalRequest.newBuilder()
        if (!token.isNullOrEmpty()) {
            requestBuilder.header("Authorization", "Bearer $token")
        }
        chain.proceed(requestBuilder.build())
    }
    
    private val okHttpClient = OkHttpClient.Builder()
        .addInterceptor(tokenInterceptor)
        .addInterceptor(object : Interceptor {
            // Runs after tokenInterceptor. addHeader appends the common headers, while header()
            // replaces Authorization, so this interceptor's value is the one sent.
            override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                val commonHeaders = RetrofitFactory.getCommonHeaders()
                val requestBuilder = chain.request().newBuilder()
                commonHeaders.forEach { (key, value) ->
                    requestBuilder.addHeader(key, value)
                }
                val token = TokenManager.getInstance(AppSp.context).getToken()
                if (token != null) {
                    requestBuilder.header("Authorization", "Bearer $token")
                }
                return chain.proceed(requestBuilder.build())
            }
        })
        .apply {
            // Added last so it logs the final headers, with Authorization redacted.
            if (App._showDebug) {
                addInterceptor(loggingInterceptor)
            }
        }
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()
    
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(MultiBaseUrlRepository.getBaseUrl())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    
    val apiService: ApiService = retrofit.create(ApiService::class.java)
    
    // ===== HeaderCallback 实现 =====
    override val headers: MutableMap<String, String> = mutableMapOf()
    
    /**
     * Replaces the whole map rather than merging: keys missing from the argument are removed.
     */
    fun updateHeader(headers: Map<String, String>) {
        this.headers.clear()
        this.headers.putAll(headers)
    }
    
    // ===== AuthCallback 实现 =====
    private var authCallback: AuthCallback? = null
    
    /**
     * Locking on okHttpClient makes concurrent failures from parallel requests reach the callback
     * one at a time.
     */
    override fun onAuthError() {
        authCallback?.let {
            synchronized(okHttpClient) {
                it.onAuthError()
            }
        }
    }
    
    override fun onAccessForbidden() {
        authCallback?.let {
            synchronized(okHttpClient) {
                it.onAccessForbidden()
            }
        }
    }
    
    // ===== 设置认证回调 =====
    fun setAuthCallback(authCallback: AuthCallback) {
        this.authCallback = authCallback
    }
}
