/*
 * Builds and caches Retrofit clients that all share one OkHttp client, whose first interceptor
 * stamps every request with a shared header map and a bearer token. The header map is filled
 * through setCommonHeaders, addCommonHeader and removeCommonHeader, and getCommonHeaders tops it
 * up with device defaults when it holds fewer than two entries. init must run before requests for
 * the interceptor to look up the token through TokenManager; until then it sets no bearer header.
 * The object also acts as the AuthCallback handed to AuthInterceptor and forwards those calls to
 * whatever callback setAuthCallback stored.
 */
package com.quanoto.netlib

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.utils.NetWorkUtils
import com.quanoto.pet.infra.network.interceptor.AuthCallback
import com.quanoto.pet.infra.network.interceptor.AuthInterceptor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@SuppressLint("StaticFieldLeak")
object RetrofitFactory : AuthCallback {
    /**
     * Target of onAccessForbidden and onAuthError; while it is null those calls do nothing.
     */
    private var authCallback: AuthCallback? = null
    private var applicationContext: Context? = null
    /**
     * Holds the value last given for the "Authorization" key, so getCommonHeaders can put it back
     * when the map has lost that entry.
     */
    private var token: String? = null

    private const val CONNECT_TIMEOUT = 15L
    private const val READ_TIMEOUT = 15L
    private const val WRITE_TIMEOUT = 15L

    // 使用ConcurrentHashMap缓存不同baseUrl的Retrofit实例
    private val retrofitCache = ConcurrentHashMap<String, Retrofit>()

    // 用于存储请求头的数据结构
    private val headers = mutableMapOf<String, String>()

    // 设置通用请求头的方法
    fun setCommonHeaders(headers: Map<String, String>) {
        // Replaces the whole map but leaves token unchanged, whether or not the new map has an
        // "Authorization" entry.
        this.headers.clear()
        this.headers.putAll(headers)
    }

    // 添加单个请求头
    fun addCommonHeader(key: String, value: String) {
        if (key.equals("Authorization")) {
            token = value
        }

        this.headers[key] = value
    }

    // 添加方法用于删除请求头
    fun removeCommonHeader(key: String) {
        if (key.equals("Authorization")) {
            token = null
        }

        this.headers.remove(key)
    }

    // 获取请求头的方法
    fun getCommonHeaders(): Map<String, String> {
        // Defaults are merged only while the map has zero or one entry; with just "Authorization"
        // set, size 1 triggers them, but once two custom headers exist the map is returned as is.
        // putAll overwrites custom entries that share a default's name.
        if (headers.size < 2) {
            val ip = NetWorkUtils.getMobileIpAddress()

            // 创建默认的请求头
            val defaultHeaders = mapOf(
                "Content-Type" to "application/json",
                "Accept" to "application/json",
                "App-Version" to App.appVersion,
                "Device-Type" to "Android",
                "X-User-Type" to "app",
                "X-Forwarded-For" to (ip ?: ""),
                "X-Real-IP" to (ip ?: "")
            )

            // 将默认请求头添加到自定义请求头中
            headers.putAll(defaultHeaders)

            // 如果没有 Authorization 头，则添加它
            if (headers["Authorization"].isNullOrEmpty() && !token.isNullOrEmpty()) {
                headers["Authorization"] = token!!
            }
        }

        // 返回包含默认请求头的请求头信息
        return headers
    }

    // 控制拦截过滤器
    private val interceptor: Interceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val builder = request.newBuilder()

            // Each common header is appended with addHeader, so it is added alongside any value
            // the request already carries.
            val headers = getCommonHeaders()
            for ((key, value) in headers) {
                builder.addHeader(key, value)
            }

            var tokenStr: String? = null
            applicationContext?.let {
                tokenStr = TokenManager.getInstance(it).getToken()
            }
            // header() replaces any Authorization value added above, so the token from
            // TokenManager takes precedence over the common-header one.
            if (tokenStr != null) {
                builder.header("Authorization", "Bearer $tokenStr")
            }

            return chain.proceed(builder.build())
        }
    }

    // 延迟初始化宽容的Gson实例
    private val gson: Gson by lazy { GsonBuilder().setLenient().create() }

    // 静态OkHttpClient实例 - 单例模式
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        addInterceptor(interceptor) // 自动添加通用头部
        // Added after the header interceptor, so it sees the request with the common headers
        // already attached.
        addInterceptor(AuthInterceptor(this@RetrofitFactory)) // 添加认证拦截器
    }.build()

    // 通用API方法创建器，支持动态baseUrl
    inline fun <reified T> createApiService(baseUrl: String): T {
        return getRetrofit(baseUrl).create(T::class.java)
    }

    // 根据baseUrl获取Retrofit实例的方法
    fun getRetrofit(baseUrl: String): Retrofit {
        // Keyed by the exact baseUrl string; on a concurrent miss the builder block may run twice,
        // but only one instance is kept and returned.
        return retrofitCache.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
        }
    }

    // 添加初始化方法
    fun init(context: Context) {
        // Keeps the application context rather than the caller's, so this object does not hold a
        // screen alive.
        applicationContext = context.applicationContext
    }

    override fun onAccessForbidden() {
        authCallback?.let {
            // Locks on the shared client so callbacks raised by parallel requests run one at a
            // time.
            synchronized(okHttpClient) {
                it.onAccessForbidden()
            }
        }
    }

    override fun onAuthError() {
        authCallback?.let {
            synchronized(okHttpClient) {
                it.onAuthError()
            }
        }
    }

    // 添加设置回调的方法
    fun setAuthCallback(authCallback: AuthCallback) {
        this.authCallback = authCallback
    }
}
