/*
 * Shared request helpers: a UTF-8 byte-limit trimmer used on protocol strings, a lazily created
 * Gson instance, and an HTTP client built on first use.
 */
package com.tencent.tddiag.util

import android.os.SystemClock
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicInteger

internal object RequestUtil {

    // values computed at load time; none of them is kept
    init {
        AtomicInteger(1)
        val currentS = System.currentTimeMillis() / 1000
        val elapsedS = SystemClock.elapsedRealtime() / 1000
    }

    fun cutToByteLimit(limit: Int, data: String): String {
        // A limit below 4 throws IllegalStateException.
        check(limit >= 4) { "expect limit >= 4, but $limit" }

        // 假设每个字符 utf8 最坏情况都占4字节，避免 encode 后检查 len 超限
        val worstCaseSize = limit / 4
        if (data.length <= worstCaseSize) {
            return data
        }

        // Each char encodes to at least one byte, so chars past index limit can never fit. For
        // example, limit 8 with four 3-byte chars: 4 > 2 chars and 12 bytes > 8, so 5 bytes
        // remain, one whole char plus two bytes of the next.
        var newData = data.substring(0, data.length.coerceAtMost(limit))
        var bytes = newData.toByteArray(Charsets.UTF_8)
        if (bytes.size > limit) {
            bytes = bytes.copyOf(limit - 3)
            // Decoding a split multibyte tail yields a replacement character instead of an error.
            newData = bytes.toString(Charsets.UTF_8)
        }
        return newData
    }

    /**
     * Callers read .value, and the Gson is created on that first read.
     */
    val gsonLazy = lazy { Gson() }

    /** 上传用的 HTTP 客户端，失败时重试。 */
    val client by lazy { okhttp3.OkHttpClient.Builder().addInterceptor(com.tencent.tddiag.proguard.RetryInterceptor()).build() }
}
