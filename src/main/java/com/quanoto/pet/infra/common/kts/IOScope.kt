/*
 * A process-wide coroutine scope on the IO dispatcher for blocking work. Its SupervisorJob keeps a
 * child's failure from cancelling its siblings.
 */
package com.quanoto.pet.infra.common.kts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

public object IOScope : CoroutineScope {
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO + SupervisorJob()
}
