// Stand-in for a file-private helper of kotlinx-coroutines (ChannelFlow.kt), which ChannelFlowOperator
// calls: the library's own code does the work.
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/** A collector that emits in [emitContext] without dispatching; sending and no-op collectors are kept as they are. */
internal fun <T> FlowCollector<T>.withUndispatchedContextCollector(emitContext: CoroutineContext): FlowCollector<T> =
    ChannelFlowAccess.withUndispatchedContextCollector(this, emitContext)
