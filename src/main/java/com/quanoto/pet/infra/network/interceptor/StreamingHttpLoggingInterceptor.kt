package com.quanoto.pet.infra.network.interceptor

import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Response

/**
 * desc   : 流式请求日志拦截器
 */
class StreamingHttpLoggingInterceptor(  private val logPrinter: (message: String) -> Unit  // 日志回调
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // 只处理成功的响应
        if (response.isSuccessful && response.body != null) {
            // Peeks only at what has already arrived, without consuming it or waiting for more, so
            // the caller gets the response at once and still reads the whole stream.
            val source = response.body!!.source().buffer.peek()
            val contentType = response.body!!.contentType()
            val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

            try {
                val buffer = okio.Buffer()
                // Each pass reads up to 8192 of the bytes already buffered; it stops when they run
                // out rather than waiting for the stream to end.
                while (source.read(buffer, 8192) != -1L) { // 读取已到达的数据
                    if (buffer.size > 0) {
                        // 按行读取（SSE数据以换行符为分隔）
                        val chunk = buffer.readUtf8Line()
                        chunk?.let {
                            // 实时打印当前分片（不等待完整响应）
                            logPrinter("[${request.url}] SSE Chunk: $it")
                        }
                    }
                    buffer.clear() // 清空缓冲区继续读取
                }
            } catch (e: IOException) {
                // Read errors are only logged; the response is still returned.
                logPrinter("日志打印失败: ${e.message}")
            }
        }
        return response
    }

}
