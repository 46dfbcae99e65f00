/*
 * Tests CallbackAdapter, built with a target and an index, as it stands in for callbacks of
 * several libraries: commons-io builders and streams, a jsoup visitor and filter, Crashlytics
 * handlers, Tasks continuations, Media3 listeners, a Retrofit converter and app listeners. Each
 * test wraps a real object, calls the callback method, and checks the effects. Most tests join
 * several results into one string, so a single assertion covers them all.
 */
package adapters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.offline.*
import androidx.media3.exoplayer.scheduler.*
import com.google.android.gms.tasks.*
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.OnMainActivity
import com.syrino.android.data.json.PostData
import com.syrino.android.features.calnorex.views.fragments.CalnoRexListFragment
import com.syrino.android.features.chat.fragments.CourseProgressLoader
import com.syrino.android.features.course.data.CourseProgressAndContent
import com.syrino.android.features.feed.components.polls.PollHotColdComponent
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.quiz.data.QuizAttemptThinData
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.apache.commons.io.input.CharSequenceInputStream
import org.apache.commons.io.output.UncheckedFilterOutputStream.builder
import org.jsoup.Jsoup
import org.jsoup.select.NodeTraversor
import org.junit.Assert.*
import org.junit.Test
import retrofit2.Converter

/**
 * The base class supplies activity, server, shown, shownDialog and idleUntil, which the tests
 * below use.
 */
class CallbackAdapterTest : OnMainActivity(serving = true) {
    /**
     * Tasks.forResult gives a task that has already completed successfully, so continuations can
     * read it at once.
     */
    private fun done(result: Any?) = Tasks.forResult(result)

    @Test
    fun commonsIoReadsAndWrites() {
        val bytes = ByteArray(8)
        // Reads up to 8 bytes of "hé". The 3 expected is its UTF-8 length, one byte for h and two
        // for é, so the read ends short of the 8 asked for.
        val read = CallbackAdapter(CallbackAdapter(CharSequenceInputStream.builder().setCharSequence("hé"), 10).get(), 27).apply(bytes, 0, 8)
        val out = ByteArrayOutputStream()
        // Writes bytes 1 and 2, which are the two bytes of é, so out reads back as "é".
        CallbackAdapter(builder().setOutputStream(out).get(), 0).accept(bytes, 1, 2)
        assertEquals("3 é", "$read $out")
    }

    @Test
    fun jsoupTakesRawDataAndStopsAtText() {
        // The script data "a" and the comment "b" are expected to be gathered. The blank paragraph
        // and the text "c" are not.
        val doc = Jsoup.parse("<script>a</script><!--b--><p> </p>c")
        val html = StringBuilder()
        val found = AtomicBoolean()
        NodeTraversor.traverse(CallbackAdapter(html, 0).visitor, doc)
        // The filter is expected to set found while it walks the same document.
        NodeTraversor.filter(CallbackAdapter(found, 0), doc)
        assertEquals("ab true", "$html $found")
    }

    @Test
    fun crashlyticsTakesTheNativeComponentAndDeletesSentReports() {
        val proxy = CrashlyticsNativeComponentDeferredProxy(null)
        // After handle, the proxy's available native component is expected to be the proxy itself,
        // the first "true".
        CallbackAdapter(proxy, 4).handle { proxy }
        val report = File.createTempFile("report", null)
        // Uses a null target: index 6 acts only on the task passed to then.
        val sent = CallbackAdapter(null, 6)
        // A successful report task answers true and its report file is deleted. A failed task
        // answers false. This gives "true false" here and the final "false" for report.exists().
        val results = "${sent.then(done(CrashlyticsReportWithSessionId("", "s", report)))} ${sent.then(Tasks.forException(Exception()))}"
        assertEquals("true true false false", "${proxy.availableNativeComponent.get() === proxy} $results ${report.exists()}")
    }

    @Test
    fun tasksContinueByKind() {
        val latch = CountDownLatch(1)
        val ran = AtomicBoolean()
        // Index 7 counts the latch down once its task completes, leaving a count of 0.
        CallbackAdapter(latch, 7).then(done(1))
        // Index 8 runs the Runnable and returns a task that is already complete.
        val after = CallbackAdapter(Runnable { ran.set(true) }, 8).then(done(1)) as Task<*>
        val next = CallbackAdapter(SuccessContinuation<Any?, Any?> { done("$it!") }, 0)
        // The continuation's own task yields "1!" from a result of 1. A cancelled input task
        // passes its cancellation on instead of running the continuation.
        val results = "${(next.then(done(1)) as Task<*>).result} ${(next.then(Tasks.forCanceled()) as Task<*>).isCanceled}"
        assertEquals("0 true true 1! true", "${latch.count} $ran ${after.isComplete} $results")
    }

    @Test
    fun media3ReportsPercentsAndUnmetRequirements() {
        val downloader = ProgressiveDownloader(MediaItem.fromUri("a"), File(""))
        val percents = ArrayList<Float>()
        downloader.progressListener = Downloader.ProgressListener { _, _, percent -> percents += percent }
        // 250 of 1000 bytes reports 25.0 percent. A total length of 0 gives -1.0, meaning unknown.
        CallbackAdapter(downloader, 0).run { onProgress(1000, 250, 0); onProgress(0, 0, 0) }
        val manager = DownloadManager()
        // The requirements watcher reports flags 1 as not met, and the manager is expected to
        // store them as its notMetRequirements.
        CallbackAdapter(manager, 0).onRequirementsStateChanged(RequirementsWatcher(activity, { _, _ -> }, Requirements(1)), 1)
        assertEquals("[25.0, -1.0] 1", "$percents ${manager.notMetRequirements}")
    }

    @Test
    fun convertsJoinsAndHandsOnResults() {
        // The converter reads the body as a string. An empty body is expected to convert to null,
        // not to "".
        val read = CallbackAdapter(Converter<ResponseBody, Any?> { it.string() }, 0)
        val results = ArrayList<Any?>()
        CallbackAdapter({ result: Any? -> results += result }, 0).onSuccess(1)
        // Index 0 on the loader combines a post link and an empty content list into a
        // CourseProgressAndContent that keeps the link.
        val course = CallbackAdapter(CourseProgressLoader(), 0).apply("p/1", emptyList<Any>()) as CourseProgressAndContent
        assertEquals("a null [1] p/1", "${read.convert("a".toResponseBody())} ${read.convert("".toResponseBody())} $results ${course.currentPostLink}")
    }

    @Test
    fun thePollMarkerTakesTheColourAndTheCentreOfItsSlot() {
        // The marker line needs a ConstraintLayout parent, because its bias is read from
        // ConstraintLayout.LayoutParams.
        val root = ConstraintLayout(activity)
        root.addView(View(root.context).also { it.id = R.id.marker_line })
        val poll = PollHotColdComponent(root)
        CallbackAdapter(poll, 0).onRenderMarker(Color.RED, 9)
        val line = poll.binding().markerLine
        // A bias of 0.95 matches the centre of slot 9 when the width is split into ten equal
        // slots: (9 + 0.5) / 10.
        assertEquals("${Color.RED} 0.95", "${(line.background as ColorDrawable).color} ${(line.layoutParams as ConstraintLayout.LayoutParams).horizontalBias}")
    }

    @Test
    fun leavingABegunQuizAsksFirst() {
        val quiz = QuizFragment.create(PostCard(PostData()))
        val back = CallbackAdapter(quiz, 0)
        val model = IconGutterModel("", 0, MNString.EMPTY)
        // Before an attempt starts, back is not taken over: accept answers false and no dialog
        // shows.
        val before = "${back.accept(model)} ${shownDialog()}"
        runBlocking { quiz.viewModel().startAttempt(activity, 1, QuizAttemptThinData(9)) }
        // Once an attempt has begun, accept answers true (back is consumed) and a confirmation
        // dialog is expected.
        assertEquals("false null true", "$before ${back.accept(model)}")
        assertNotNull(shownDialog())
    }

    @Test
    fun aRefreshLoadsTheMembersAgainFromTheFirstPage() {
        // The members endpoint of the current network, stubbed page by page.
        val members = "spaces/${Network.current().id}/members"
        server.put("$members/1", "{}")
        val list = shown(CalnoRexListFragment())
        // Waits until the first load has finished, so the refresh starts from a count of 1.
        idleUntil { list.membersLoader.count == 1 }
        server.put("$members/2", "{}")
        CallbackAdapter(list, 0).onRefresh()
        // idleUntil answers whether its condition became true, so a refresh that never loads fails
        // here.
        assertTrue(idleUntil { list.membersLoader.count == 2 })
    }
}
