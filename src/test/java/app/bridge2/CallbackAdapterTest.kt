/*
 * Checks that CallbackAdapter, given a sender, an envelope file and a kind, deletes the file after
 * sending unless the Retryable hint asks for a retry. kept creates a temp file and runs the
 * adapter with a hint whose isRetry returns the given flag, then reports whether the file still
 * exists. Kind 15 with an EnvelopeSender and kind 0 with an OutboxSender both keep the file only
 * on retry.
 */
package app.bridge2

import io.sentry.EnvelopeSender
import io.sentry.JsonSerializer
import io.sentry.NoOpEnvelopeReader
import io.sentry.NoOpHub
import io.sentry.NoOpLogger
import io.sentry.SentryOptions
import io.sentry.hints.Retryable
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

class CallbackAdapterTest {
    private fun kept(sender: Any, kind: Int, retry: Boolean) = File.createTempFile("envelope", "").also {
        CallbackAdapter(sender, it, kind).accept(object : Retryable {
            override fun isRetry() = retry
            // setRetry ignores its argument, so the flag passed in stays fixed for the whole call.
            override fun setRetry(retry: Boolean) {}
        })
    }.exists()

    @Test
    fun sentEnvelopeIsDeletedUnlessRetried() {
        val serializer = JsonSerializer(SentryOptions())
        // The senders are built on no-op hub and logger instances, so the file's deletion is the
        // only effect the test checks.
        val envelopes = EnvelopeSender(NoOpHub.getInstance(), serializer, NoOpLogger.getInstance(), 0, 1)
        val outbox = io.sentry.OutboxSender(NoOpHub.getInstance(), NoOpEnvelopeReader.getInstance(), serializer, NoOpLogger.getInstance(), 0, 1)
        assertEquals(listOf(false, true, false, true), listOf(kept(envelopes, 15, false), kept(envelopes, 15, true), kept(outbox, 0, false), kept(outbox, 0, true)))
    }
}
