/*
 * Serves as the base for flow operators that wrap an upstream flow and may change its context or
 * buffering, with subclasses supplying only flowCollect. collect skips the channel whenever no
 * buffer is requested and the context allows it. Otherwise ChannelFlow's channel-based collection
 * runs, and collectTo feeds flowCollect's output into the producer scope through SendingCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    // Runs flowCollect in newContext without dispatching, while emitting into the collector's original context
    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        val originalContextCollector = collector.withUndispatchedContextCollector(coroutineContext)
        return withContextUndispatched(newContext, originalContextCollector, block = { flowCollect(it) })
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context)
            // newCoroutineContext merges the operator's context into the caller's, and if nothing
            // changes, flowCollect runs straight in the caller.
            if (newContext == collectContext)
                return flowCollect(collector)
            val sameInterceptor = newContext[ContinuationInterceptor] ==
                    collectContext[ContinuationInterceptor]
            // Here the dispatcher is the same but other elements differ, so the context is
            // switched without dispatching. A different dispatcher falls through to the channel
            // path.
            if (sameInterceptor) {
                collectWithContextUndispatched(collector, newContext)
                return
            }
        }
        super.collect(collector)
    }

    public abstract suspend fun flowCollect(collector: FlowCollector<T>)

    override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope))

    override fun toString(): String = "$flow -> ${super.toString()}"
}
