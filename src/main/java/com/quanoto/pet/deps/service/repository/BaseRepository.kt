/*
 * Runs a caller-supplied suspend request in a new coroutine and reports the outcome through
 * callbacks: onStart, then the request, then onSuccess or onError.
 */
package com.quanoto.pet.deps.service.repository

import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.base.StatusCodeException
import com.quanoto.pet.infra.log.KLLog

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseRepository {

    /**
     * 执行网络请求
     * 统一处理异常
     */
    suspend fun <T> executeRequest(
        scope: CoroutineScope,
        onStart: (() -> Unit)? = null,
        onError: ((StatusCodeException) -> Unit)? = null,
        onSuccess: (Result<T>) -> Unit,
        request: suspend () -> Result<T>
    ) {
        // The call returns once this coroutine is launched, before the request has run.
        scope.launch {
            try {
                onStart?.invoke()
                val result = request()
                onSuccess(result)
            } catch (e: CancellationException) {
                KLLog.d("Repository", "Request cancelled: ${e.message}")
            } catch (e: StatusCodeException) {
                onError?.invoke(e)
            }
        }
    }
}
