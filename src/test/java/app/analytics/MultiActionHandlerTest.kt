/*
 * Tests MultiActionHandler, whose integer kind selects what its interface methods do: predicate
 * test, function apply, text-box inclusion, hint handling, a counter map, redirect retry, task
 * completion, scope tracing and Observable creation. Where a method is checked for only one
 * behaviour, the tests pass kind 0. Results are checked against real library objects: Android
 * cursors, datatransport contexts, Firebase metrics, Sentry scopes and hints, RxJava test
 * observers and Play tasks.
 */
package app.analytics

import android.database.MatrixCursor
import androidx.compose.ui.geometry.Rect
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.v1.PerfMetric
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.models.utils.SharedPrefUtil
import io.reactivex.Observable
import io.sentry.Scope
import io.sentry.SentryOptions
import io.sentry.hints.Retryable
import io.sentry.hints.SubmissionResult
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class MultiActionHandlerTest : OnMainActivity() {
    /**
     * Implements both Retryable and SubmissionResult. The nullable fields start as null so a test
     * can tell "never set" apart from set to false.
     */
    private class Hint : Retryable, SubmissionResult {
        var retry: Boolean? = null
        var result: Boolean? = null
        override fun isRetry() = retry == true
        override fun setRetry(retry: Boolean) { this.retry = retry }
        override fun setResult(success: Boolean) { result = success }
        override fun isSuccess() = result == true
    }

    /**
     * Makes a fresh hint, lets the handler of the given kind accept it, and returns the hint for
     * inspection.
     */
    private fun hintAfter(kind: Int) = Hint().also { MultiActionHandler(kind).accept(it as Any) }

    @Test
    fun predicateKindsRejectAcceptOrTakeOnlyNull() {
        // Kind 6 rejects null, kind 7 accepts a string, and kind 0 accepts null only.
        assertFalse(MultiActionHandler(6).test(null))
        assertTrue(MultiActionHandler(7).test("x"))
        assertTrue(MultiActionHandler(0).test(null))
        assertFalse(MultiActionHandler(0).test("x"))
    }

    @Test
    fun applyPassesOnReadsCursorsOrEncodesAMetric() {
        // Kind 5 returns its input unchanged. Kind 11 gives false for a cursor with no rows.
        assertEquals("v", MultiActionHandler(5).apply("v"))
        assertEquals(false, MultiActionHandler(11).apply(MatrixCursor(arrayOf("id"))))
        // Kind 12 builds one TransportContext per row from the backend, extras and priority
        // columns, in row order. A null extras column gives a context with no extras.
        val rows = MatrixCursor(arrayOf("id", "backend", "priority", "extras")).apply {
            addRow(arrayOf<Any?>(1, "cct", 0, null))
            addRow(arrayOf<Any?>(2, "fl", 2, "AQI="))
        }
        assertEquals(
            listOf(
                TransportContext("cct", null, PriorityMapping.valueOf(0)),
                TransportContext("fl", byteArrayOf(1, 2), PriorityMapping.valueOf(2)),
            ),
            MultiActionHandler(12).apply(rows),
        )
        // Kind 0 encodes a PerfMetric to the same bytes as its own toByteArray.
        val metric = PerfMetric("t", 5)
        assertArrayEquals(metric.toByteArray(), MultiActionHandler(0).apply(metric) as ByteArray)
    }

    @Test
    fun textInclusionByOverlapWholeBoxOrCentre() {
        val rect = Rect(0f, 0f, 10f, 10f)
        // sticksOut overlaps rect but its right edge at x = 11 goes past rect's edge at 10. Kind
        // 25 accepts any overlap. Kind 26 needs the whole box inside, and a right edge of exactly
        // 10 passes. Kind 0 goes by the box centre: (6.5, 5) is inside, and the last box's centre
        // (19, 19) is outside.
        val sticksOut = Rect(2f, 2f, 11f, 8f)
        assertTrue(MultiActionHandler(25).isIncluded(sticksOut, rect))
        assertFalse(MultiActionHandler(26).isIncluded(sticksOut, rect))
        assertTrue(MultiActionHandler(26).isIncluded(Rect(2f, 2f, 10f, 8f), rect))
        assertTrue(MultiActionHandler(0).isIncluded(sticksOut, rect))
        assertFalse(MultiActionHandler(0).isIncluded(Rect(8f, 8f, 30f, 30f), rect))
    }

    @Test
    fun hintKindsMarkSubmissionFailedOrSetRetry() {
        // Kinds 13 and 17 mark the submission failed. Kinds 14 to 16 set retry to true and kind 18
        // sets it to false. Kind 0 leaves retry unset.
        assertEquals(false, hintAfter(13).result)
        assertEquals(false, hintAfter(17).result)
        for (kind in 14..16) assertEquals(true, hintAfter(kind).retry)
        assertEquals(false, hintAfter(18).retry)
        assertNull(hintAfter(0).retry)
    }

    @Test
    fun discardCountersStartAtZeroForEveryPairAndTakeNoNewKeys() {
        @Suppress("UNCHECKED_CAST")
        val counters = MultiActionHandler(0).evaluate() as MutableMap<Any, java.util.concurrent.atomic.AtomicLong>
        val key = app.reports.DiscardKey("queue_overflow", "error")
        assertEquals(0L, counters[key]!!.incrementAndGet() - 1)
        // Storing under a new key fails, so the key set is fixed.
        assertTrue(runCatching { counters[app.reports.DiscardKey("x", "y")] = counters[key]!! }.isFailure)
    }

    @Test
    fun aRedirectIsFollowedWithTheSameBatchAndKey() {
        val request = BackendRequest(URL("https://a.test/log"), "batch", "key")
        // A redirect URL in the response yields a new request for that URL with the same batch
        // object and API key. A response without one gives null.
        val next = MultiActionHandler(0).shouldRetry(request, BackendResponse(URL("https://b.test/log"))) as BackendRequest
        assertEquals(URL("https://b.test/log"), next.url)
        assertSame("batch", next.logRequest)
        assertEquals("key", next.apiKey)
        assertNull(MultiActionHandler(0).shouldRetry(request, BackendResponse(null)))
    }

    @Test
    fun aShownReviewPromptIsRecordedAndAFailedOneIsNot() {
        val key = "pref_app_last_review_prompt_timestamp"
        // After a failed review task the key still reads as empty. After a successful one it holds
        // a non-empty timestamp.
        MultiActionHandler(0).onComplete(Tasks.forException(RuntimeException("no")))
        assertEquals("", SharedPrefUtil.getString(key))
        MultiActionHandler(0).onComplete(Tasks.forResult(null))
        assertNotEquals("", SharedPrefUtil.getString(key))
    }

    @Test
    fun aScopeGetsANewTrace() {
        val scope = Scope(SentryOptions())
        val before = scope.propagationContext.traceId
        // Running on a scope replaces its propagation context's trace id.
        MultiActionHandler(0).run(scope)
        assertNotEquals(before, scope.propagationContext.traceId)
    }

    @Test
    fun aCancelledFacebookLoginCompletesWithoutAResult() {
        // Used as an ObservableOnSubscribe, the handler completes without emitting any value.
        Observable.create(MultiActionHandler(0)).test().assertNoValues().assertComplete()
    }
}
