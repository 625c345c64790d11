/*
 * Logs each outgoing request as a curl command line with its method, URL, every header and the
 * body as a -d argument, then forwards the request unchanged. Any failure while building the log
 * is printed and swallowed, so logging never blocks the call. The body is rendered by writing it
 * into a separate buffer and decoding it in the content type's charset, or the platform default
 * when none is given.
 */
package com.quanoto.pet.infra.network.interceptor

import com.quanoto.pet.infra.log.KLLog
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class CurlLogInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val curl = StringBuilder()
            curl.append("curl -X ").append(request.method).append(" \"").append(request.url)
                .append("\"")
            val headers = request.headers
            var i = 0
            val len = headers.size
            while (i < len) {
                // Iteration goes by index, so a header name that repeats gets one -H entry per
                // value.
                curl.append(" -H \"").append(headers.name(i)).append(": ").append(headers.value(i))
                    .append("\"")
                i++
            }
            KLLog.d(TAG,"curl: $curl${getBodyAsString(request.body)}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return chain.proceed(request)
    }

    private fun getBodyAsString(body: RequestBody?): String {
        if (body == null) {
            return " "
        }
        return try {
            val buffer = Buffer()
            val contentType = body.contentType()
            var charset = Charset.defaultCharset()
            contentType?.charset(charset)
            contentType?.charset(charset)?.let { charset = it }
            body.writeTo(buffer)
            String.format(BODY_FORMAT, buffer.readString(charset))
        } catch (e: IOException) {
            e.printStackTrace()
            KLLog.e(TAG, "reading body error: $e")
            " "
        }
    }

    companion object {
        private const val TAG = "CurlLogInterceptor"
        /**
         * The backslash stops Kotlin templating so %1$s reaches String.format; a body {"a":1}
         * renders as -d '{"a":1}'.
         */
        private const val BODY_FORMAT = " -d '%1\$s'"
    }
}
