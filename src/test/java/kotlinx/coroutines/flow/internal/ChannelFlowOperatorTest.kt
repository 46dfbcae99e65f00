/*
 * Checks how flowOn and buffer run an upstream flow. namedUpstream records the CoroutineName it
 * runs under and emits 1 and 2. When flowOn changes only the name, the upstream runs under the new
 * name on the caller's thread, while downstream keeps the caller's name. A different dispatcher
 * moves the upstream to another thread.
 */
package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ChannelFlowOperatorTest {
    private fun namedUpstream(seen: MutableList<String?>) = flow {
        seen += currentCoroutineContext()[CoroutineName]?.name
        emit(1)
        emit(2)
    }

    @Test
    fun sameDispatcherRunsUpstreamInItsContextOnTheCallersThread() = runBlocking(CoroutineName("down")) {
        val upstream = mutableListOf<String?>()
        val threads = mutableSetOf<Thread>()
        val downstream = mutableListOf<String?>()
        val values = namedUpstream(upstream).map { threads += Thread.currentThread(); it * 10 }
            .flowOn(CoroutineName("up"))
            .map { downstream += currentCoroutineContext()[CoroutineName]?.name; it }
            .toList()
        assertEquals(listOf(10, 20), values)
        // The upstream is collected once, so it records one name even though it emits twice.
        assertEquals(listOf("up"), upstream)
        assertEquals(listOf("down", "down"), downstream)
        // The map before flowOn runs for both items, yet the set holds only the test thread.
        assertEquals(setOf(Thread.currentThread()), threads)
    }

    @Test
    fun otherDispatcherOrBufferGoesThroughTheChannel() = runBlocking {
        val threads = mutableSetOf<Thread>()
        val values = flow { threads += Thread.currentThread(); emit(1) }.flowOn(Dispatchers.IO).toList()
        assertEquals(listOf(1), values)
        // Dispatchers.IO threads are never runBlocking's own thread.
        assertEquals(false, Thread.currentThread() in threads)
        assertEquals(listOf(1, 2), namedUpstream(mutableListOf()).buffer(1).toList())
    }
}
