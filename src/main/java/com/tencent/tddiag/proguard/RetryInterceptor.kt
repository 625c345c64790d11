package com.tencent.tddiag.proguard

import android.util.Log
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor : Interceptor {

    /**
     * Kept on the instance for compatibility. Each call to [intercept] keeps its own local count,
     * so requests do not share it.
     */
    var retryCount = 0

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        var retryCount = 0

        while (true) {
            if (retryCount > 0) {
                // Linear backoff: 5000 ms before the second attempt and 10000 ms before the third.
                val delay = 5000L * retryCount
                Log.i("tddiag.retry", "retry $retryCount for ${request.url} in ${delay}ms")
                Thread.sleep(delay)
            }

            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                retryCount += 1
                // At most three attempts are made, and the third IOException is rethrown to the
                // caller.
                if (retryCount >= 3) {
                    throw e
                }
            }
        }
    }
}
