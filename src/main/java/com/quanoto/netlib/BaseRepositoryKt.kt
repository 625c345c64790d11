/*
 * Wraps a suspending call in a cold flow that emits Loading and then the call's result, with the
 * upstream work running on the IO dispatcher.
 */
@file:JvmName("BaseRepositoryKt")

package com.quanoto.netlib

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

fun <T> launchAndCollectInIO(call: suspend () -> CustomNetResult<T>): Flow<CustomNetResult<T>> {
    return flow {
        emit(CustomNetResult.Loading)
        val result = call.invoke()
        emit(result)
    }.flowOn(Dispatchers.IO)
}
