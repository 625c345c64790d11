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
            // peek() reads ahead without consuming, so the caller still gets the whole body.
            val source = response.body!!.source().peek()
            val contentType = response.body!!.contentType()
            val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

            try {
                val buffer = okio.Buffer()
                // Each pass reads up to 8192 bytes, so chunks are logged as they arrive rather
                // than after the stream ends.
                while (source.read(buffer, 8192) != -1L) { // 持续读取流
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
