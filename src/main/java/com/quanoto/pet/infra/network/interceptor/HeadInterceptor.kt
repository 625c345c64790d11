/*
 * Adds common JSON, app version, device, user-type, client IP and route headers to every request,
 * then the headers supplied by HeaderCallback, and forwards the rebuilt request. The device IP
 * comes from AppSp; when the cached value is empty it is looked up and written back, so later
 * requests reuse it.
 */
package com.quanoto.pet.infra.network.interceptor

import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.utils.NetWorkUtils
import com.quanoto.pet.infra.storage.sp.AppSp
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HeadInterceptor(private val headerCallback: HeaderCallback) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()

        // 获取IP地址（从缓存或系统获取）
        var lastIpAddress = AppSp.lastIpAddress
        // A failed lookup stores an empty string, so the lookup repeats on each request until it
        // yields an address.
        if (lastIpAddress.isEmpty()) {
            lastIpAddress = NetWorkUtils.getMobileIpAddress() ?: ""
            AppSp.lastIpAddress = lastIpAddress
        }

        // 设置请求头
        if (original.body != null && original.header("Content-Type") == null) {
            builder.addHeader("Content-Type", "application/json")
        }

        builder.addHeader("Accept", "application/json")
        builder.addHeader("App-Version", App.appVersion)
        builder.addHeader("Device-Type", "Android")
        builder.addHeader("X-User-Type", "app")

        // 添加IP相关头部
        if (lastIpAddress.isNotEmpty()) {
            builder.addHeader("X-Forwarded-For", lastIpAddress)
            builder.addHeader("X-Real-IP", lastIpAddress)
        }

        // 测试联调  setting 灰度环境 线上不需要设置
        if (App.showDebug()) {
            AppSp.envRoute.let {
                if (it.isNotEmpty()) {
                    builder.addHeader("x-route-env", it)
                }
            }
        }

        val headers = headerCallback.headers
        for ((key, value) in headers) {
            if (key.isNotEmpty() && value.isNotEmpty()) {
                // addHeader appends rather than replaces, so a callback key already set above is
                // sent twice.
                builder.addHeader(key, value)
            }
        }

        return chain.proceed(builder.build())
    }

}
