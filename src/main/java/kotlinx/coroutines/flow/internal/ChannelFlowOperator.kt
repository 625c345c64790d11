/*
 * Lets an operator run its upstream collection k either directly in the collector's coroutine or
 * behind a channel. When capacity is OPTIONAL_CHANNEL, collect skips the channel if the merged
 * context equals the caller's, or if it differs only in elements other than the dispatcher.
 * Otherwise ChannelFlow's collect starts a producer that calls e.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * An operator over the upstream flow [d] whose elements are collected by the [k] function.
 */
public abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField val d: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    final override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val currentContext = coroutineContext
            val newContext = currentContext.newCoroutineContext(context)
            // There is nothing new to apply, so k runs in place without any wrapping.
            if (newContext == currentContext) {
                return k(collector)
            }

            // With the same dispatcher, k can switch context without a dispatch. The collector is
            // wrapped so each emission comes back in the caller's context.
            if (newContext[ContinuationInterceptor] == currentContext[ContinuationInterceptor]) {
                val safeCollector = if (collector !is SendingCollector<*> && collector !is NopCollector) {
                    UndispatchedContextCollector(collector, currentContext)
                } else collector
                // Collect upstream in the new context while emitting undispatched into the original one
                return withContextUndispatched(newContext, safeCollector, threadContextElements(newContext)) {
                    k(it)
                }
            }
        }
        super.collect(collector)
    }

    abstract suspend fun k(collector: FlowCollector<T>)

    /**
     * This is the producer body: each value that k emits is sent into the channel scope.
     */
    final override suspend fun e(scope: ProducerScope<T>) =
        k(SendingCollector(scope))

    final override fun toString(): String = "$d -> ${super.toString()}"
}
