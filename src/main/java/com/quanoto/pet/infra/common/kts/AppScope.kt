/*
 * A process-wide coroutine scope on the main thread that runs at once when the caller is already
 * there. Its SupervisorJob keeps one child's failure from cancelling the others.
 */
package com.quanoto.pet.infra.common.kts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

public object AppScope : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main.immediate + SupervisorJob()
}
