/*
 * Holds one shared Retrofit setup, reached through owner. Two OkHttp clients use the same
 * 20-second timeouts and a header interceptor built with this object as its HeaderCallback, which
 * exposes the mutable headers map. Only okHttpClient also has the auth interceptor, plus logging
 * when App._showDebug is set, and only it backs Retrofit. The Retrofit instance is built on first
 * access to instance and rebuilt whenever the base URL changes, so createService(baseUrl) changes
 * the URL for every later caller too. Auth failures reach this object as an AuthCallback and are
 * passed on to the callback set from outside.
 */
package com.quanoto.pet.infra.network

import android.annotation.SuppressLint
import com.google.gson.GsonBuilder
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.network.config.MultiBaseUrlRepository
import com.quanoto.pet.infra.network.interceptor.AuthCallback
import com.quanoto.pet.infra.network.interceptor.AuthInterceptor
import com.quanoto.pet.infra.network.interceptor.HeadInterceptor
import com.quanoto.pet.infra.network.interceptor.HeaderCallback
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitClient : HeaderCallback, AuthCallback {

    companion object {
        // 网络请求/response的调试日志，默认开启
        const val IS_LOGGING = true

        const val CONNECT_TIME_OUT: Long = 20

        const val READ_TIME_OUT: Long = 20

        const val WRITE_TIME_OUT: Long = 20

        const val CALL_TIME_OUT: Long = 20

        /**
         * SYNCHRONIZED makes the first caller create the single instance while other threads wait,
         * so every caller shares one header map and one pair of clients.
         */
        val owner: RetrofitClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitClient() }
    }

    // 统一管理的网络请求 header
    override val headers: MutableMap<String, String> = mutableMapOf()

    // 网络请求/response的调试日志
    val logging: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    // 网络请求 baseurl
    private var mBaseUrl: String = MultiBaseUrlRepository.baseUrl
        set(value) {
            field = value
            // Rebuilding on every assignment keeps instance on the new URL. The setter does not
            // run for the initial value, so instance builds the first Retrofit itself.
            retrofitInstance = createRetrofit()
        }

    private var authCallback: AuthCallback? = null

    private lateinit var retrofitInstance: Retrofit

    /**
     * Built like okHttpClient but without AuthInterceptor or logging, and the Retrofit built here
     * never uses it.
     */
    var chatOkHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
        .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
        .callTimeout(CALL_TIME_OUT, TimeUnit.SECONDS)
        .addInterceptor(HeadInterceptor(this))
        .apply {
           if (App._showDebug) {
            }
        }
        .build()
        private set

    var okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
        .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
        .callTimeout(CALL_TIME_OUT, TimeUnit.SECONDS)
        .addInterceptor(HeadInterceptor(this))
        .addInterceptor(AuthInterceptor(this))
        .apply {
            if (App._showDebug) {
                addInterceptor(logging)
            }
        }
        .build()
        private set


    // Retrofit
    private fun createRetrofit(): Retrofit = Retrofit.Builder().baseUrl(mBaseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .addConverterFactory(ScalarsConverterFactory.create()).build()

    // 打印网络请求/response的时间
    @SuppressLint("DefaultLocale")
    private fun logInterceptor(): Interceptor = Interceptor { chain ->
        val request: Request = chain.request()
        val startNs = System.nanoTime()
        val response: Response = chain.proceed(request)
        val endNs = System.nanoTime()
        KLLog.d(
            "RetrofitLog",
            String.format(
                "发送请求 %s 耗时 %.1fms%n%s",
                request.url,
                (endNs - startNs) / 1e6,
                response.body?.string() ?: ""
            )
        )
        response
    }

    override fun onAccessForbidden() {
        authCallback?.run {
            // Both callbacks lock on okHttpClient, so auth failures from parallel calls reach the
            // outer callback one at a time.
            synchronized(okHttpClient) {
                onAccessForbidden()
            }
        }
    }

    override fun onAuthError() {
        authCallback?.run {
            synchronized(okHttpClient) {
                onAuthError()
            }
        }
    }

    fun setAuthCallback(authCallback: AuthCallback) {
        this.authCallback = authCallback
    }

    fun setBaseUrl(url: String) {
        mBaseUrl = url
    }

    fun updateHeader(headers: Map<String, String>) {
        // Clearing first makes this a full replacement: keys missing from the new map are dropped
        // rather than kept from earlier calls.
        this.headers.clear()
        this.headers.putAll(headers)
    }

    val instance: Retrofit get() {
        if (::retrofitInstance.isInitialized) {
            return retrofitInstance
        }
        retrofitInstance = createRetrofit()
        return retrofitInstance
    }

    inline fun <reified T> createService(baseUrl: String): T {
        // setBaseUrl rebuilds the shared Retrofit even when the URL is unchanged. Services created
        // earlier keep the URL of the instance that made them.
        setBaseUrl(baseUrl)
        return instance.create(T::class.java)
    }

    inline fun <reified T> createService(): T {
        return instance.create(T::class.java)
    }
}
