/*
 * Starts the server holding one conversation record per given id. It also runs a suspending block
 * from a blocking test: the block starts on the Unconfined dispatcher and the loop drains the main
 * looper every 5 ms until the block finishes or 10 seconds pass.
 */
package com.syrino.android.features.chat.data

import android.os.Looper
import com.syrino.server.Backend
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Shadows.shadowOf

/** The stand-in server, holding the given conversations. */
object ChatBackend {
    fun start(vararg conversationIds: Long): Backend {
        val backend = Backend.startServer()
        conversationIds.forEach { backend.put("conversations/$it", """{"id": $it, "title": "Chat $it"}""") }
        return backend
    }

    /** Runs [block] to its end, letting the main looper deliver the server's answers meanwhile. */
    @OptIn(DelicateCoroutinesApi::class)
    fun <T> awaitOnMain(block: suspend () -> T): T {
        val result = GlobalScope.async(Dispatchers.Unconfined) { block() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted) {
            // When the deadline passes, check throws an IllegalStateException, so a missing answer
            // fails the test instead of hanging it.
            check(System.currentTimeMillis() < deadline) { "No answer from the server" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.getCompleted()
    }
}
