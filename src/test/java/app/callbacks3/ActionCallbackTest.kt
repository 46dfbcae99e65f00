/*
 * Exercises ActionCallback in each of the roles it takes, chosen by which interface method is
 * called and by its kind index. As a CallbackToFutureAdapter resolver it passes a deferred's
 * result, failure or cancellation on to the future. Its get() applies a function for kind 4; for
 * kinds 0 it reports whether a file is newer than a given time. As an analytics-listener action it
 * reports video size, cues or track selection parameters, depending on the kind. It also installs
 * a downloaded model and runs a consumer.
 */
package app.callbacks3

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import kotlinx.coroutines.CompletableDeferred
import org.apache.commons.lang3.Functions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.time.ZonedDateTime
import java.util.concurrent.ExecutionException

class ActionCallbackTest {
    /**
     * A placeholder event time; the callbacks only pass it through, so its contents do not matter.
     */
    private val time = AnalyticsListener.EventTime(0, Timeline.EMPTY, 0, 0)

    /**
     * Records each callback it receives as a string with its arguments, so the tests can check
     * both the order of calls and the values passed.
     */
    private class Recorder : AnalyticsListener {
        val calls = mutableListOf<String>()
        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
            calls += "size ${videoSize.width}x${videoSize.height}"
        }
        // The five-argument overload is recorded in its own format, so a test can tell it apart
        // from the VideoSize one.
        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            calls += "size $width $height $unappliedRotationDegrees"
        }
        override fun onCues(eventTime: AnalyticsListener.EventTime, cueGroup: CueGroup) {
            calls += "cues"
        }
        override fun onTrackSelectionParametersChanged(eventTime: AnalyticsListener.EventTime, trackSelectionParameters: TrackSelectionParameters) {
            calls += "parameters"
        }
    }

    @Test
    fun theFutureGetsTheDeferredsOutcome() {
        val value = CompletableDeferred<Any?>()
        // ActionCallback is the resolver here, so completing the deferred is what completes the
        // future.
        val future = CallbackToFutureAdapter.getFuture(ActionCallback(value, "label", 0))
        value.complete("done")
        assertEquals("done", future.get())

        val failing = CompletableDeferred<Any?>()
        val failed = CallbackToFutureAdapter.getFuture(ActionCallback(failing, "label", 0))
        failing.completeExceptionally(IllegalStateException("broken"))
        // The deferred's exception comes out of Future.get wrapped in an ExecutionException.
        assertTrue(runCatching { failed.get() }.exceptionOrNull() is ExecutionException)

        val cancelled = CompletableDeferred<Any?>()
        val dropped = CallbackToFutureAdapter.getFuture(ActionCallback(cancelled, "label", 0))
        cancelled.cancel()
        assertTrue(dropped.isCancelled)
    }

    @Test
    fun getOfKind4AppliesTheFunction() {
        val double = Functions.FailableFunction<Any?, Any?, Throwable> { (it as Int) * 2 }
        // Kind 4 applies the stored function to the argument: 21 doubled gives 42.
        assertEquals(42, ActionCallback(double, 21, 4).get())
    }

    @Test
    fun getOfOtherKindsTellsWhetherTheFileIsNewer() {
        val file = File.createTempFile("action", ".txt").apply { deleteOnExit() }
        // The temp file was just written, so it is newer than yesterday (true) and older than
        // tomorrow (false).
        assertTrue(ActionCallback(file, ZonedDateTime.now().minusDays(1), 0).get() as Boolean)
        assertFalse(ActionCallback(file, ZonedDateTime.now().plusDays(1), 0).get() as Boolean)
    }

    @Test
    fun kind0ReportsTheVideoSizeBothWays() {
        val listener = Recorder()
        ActionCallback(time, VideoSize(640, 480, 90), 0).invoke(listener)
        // A single VideoSize(640, 480, 90) reaches both overloads, and the 90 arrives as the
        // unapplied rotation in the older one.
        assertEquals(listOf("size 640x480", "size 640 480 90"), listener.calls)
    }

    @Test
    fun kind1ReportsCuesAndOthersTheParameters() {
        val listener = Recorder()
        ActionCallback(time, CueGroup.EMPTY_TIME_ZERO, 1).invoke(listener)
        // Kind 1 reports cues; kind 2, like the other kinds, reports the track selection
        // parameters.
        ActionCallback(time, TrackSelectionParameters.DEFAULT, 2).invoke(listener)
        assertEquals(listOf("cues", "parameters"), listener.calls)
    }

    @Test
    fun aDownloadedModelBecomesTheUseCasesModel() {
        // The file is given content so Model.build has something to load; the !! is there because
        // build can return null.
        val file = File.createTempFile("model", ".bin").apply { writeText("weights"); deleteOnExit() }
        val model = Model.build(file)!!
        val handler = ModelManager.TaskHandler("use-case", "uri", 1)

        // Completing the download registers the prepared model under the handler's use-case name.
        ActionCallback(handler, model, 0).onComplete(file)

        assertSame(model, ModelManager.getModel("use-case"))
    }

    @Test
    fun runHandsTheArgumentToTheConsumerAndLetsItsErrorOut() {
        val seen = mutableListOf<Any?>()
        // run passes the stored argument, here "x", to the consumer.
        ActionCallback(Functions.FailableConsumer<Any?, Throwable> { seen += it }, "x", 0).run()
        assertEquals(listOf<Any?>("x"), seen)

        val failure = Exception("checked")
        val thrown = runCatching { ActionCallback(Functions.FailableConsumer<Any?, Throwable> { throw failure }, null, 0).run() }
        // The checked exception comes out as the same instance, not wrapped.
        assertSame(failure, thrown.exceptionOrNull())
    }
}
