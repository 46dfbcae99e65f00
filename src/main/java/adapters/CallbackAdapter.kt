/*
 * Implements many unrelated callback interfaces on one object, so a single instance can be handed
 * to Retrofit, Firebase, Play services tasks, Media3 downloads, jsoup traversal, Commons IO
 * functional types and several UI listeners. Each override casts target to the type that its
 * callback expects and forwards the work to it. A target of the wrong type for the callback in use
 * therefore fails with ClassCastException only when that callback fires. Methods that serve
 * several callbacks (handle, then, onRefresh, get and the three-argument apply) branch on kind,
 * and any kind value they do not list falls through to their else branch. No state is kept beyond
 * the two constructor values.
 */
package adapters

import androidx.core.widget.NestedScrollView
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.features.chat.fragments.CourseProgressLoader
import com.syrino.android.features.course.data.CourseProgressAndContent
import com.syrino.android.features.feed.components.polls.PollHotColdComponent
import com.syrino.android.features.calnorex.views.fragments.CalnoRexListFragment as SpaceMembersListFragment
import com.syrino.android.features.payments.screens.BaseAboutPlanFragment
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.ui.components.recycler.RecyclerComponent
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.views.ChartView

import app.bootstrap.ResultCallback

import io.reactivex.functions.BiFunction

import java.io.InputStream
import java.io.RandomAccessFile
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.ResponseBody

import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.IOTriConsumer
import org.apache.commons.io.function.IOTriFunction
import org.apache.commons.io.input.CharSequenceInputStream
import org.apache.commons.io.input.SequenceReader
import org.apache.commons.io.input.UncheckedBufferedReader
import org.apache.commons.io.input.UncheckedFilterInputStream
import org.apache.commons.io.input.UncheckedFilterReader
import org.apache.commons.io.output.UncheckedFilterOutputStream
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream
import org.apache.commons.lang3.Functions
import org.jsoup.nodes.CDataNode
import org.jsoup.nodes.Comment
import org.jsoup.nodes.DataNode
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeFilter
import org.jsoup.select.NodeVisitor

import retrofit2.Converter

import app.dispatch2.ActionSwitch as DialogActionHandler
import bindings.ActionBinder

/**
 * Shared callback object; [kind] selects the behaviour of methods that serve several callbacks,
 * and [target] is the object the callback acts on.
 */
class CallbackAdapter(val target: Any?, val kind: Int) : Converter<ResponseBody, Any?>, BiFunction<Any, Any, Any>, NestedScrollView.OnScrollChangeListener, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, IOSupplier<Any?>, IOTriConsumer<Any?, Any?, Any?>, Functions.FailableSupplier<Any?, Throwable>, NodeFilter, SwipeRefreshLayout.OnRefreshListener, OnSuccessListener<Any?>, RequirementsWatcher.Listener, CacheWriter.ProgressListener, MNResponder<IconGutterModel, Any>, IOTriFunction<Any?, Any?, Any?, Any?>, ChartView.OnMarkerRenderEventListener
{
   override fun convert(body: ResponseBody): Any? {
      // Only a body reporting a length of exactly zero yields null; an unknown length of -1 still
      // goes to the wrapped converter.
      return if (body.contentLength() != 0L) (target as Converter<ResponseBody, Any?>).convert(body) else null
   }

   override fun handle(provider: Provider<Any?>) {
      // Kind 4 stores the newly available native component in the proxy's holder. Every other kind
      // subscribes the target listener to rollout updates from the remote-config interop under the
      // "firebase" key.
      when (kind) {
         4 -> {
            val proxy = target as CrashlyticsNativeComponentDeferredProxy
            Logger.getLogger().d("Crashlytics native component now available.")
            val component = provider.get() as CrashlyticsNativeComponent
            proxy.availableNativeComponent.set(component)
         }
         else -> {
            (provider.get() as FirebaseRemoteConfigInterop).registerRolloutsStateSubscriber(
               "firebase",
               target as CrashlyticsRemoteConfigListener
            )
            Logger.getLogger().d("Registering RemoteConfig Rollouts subscriber")
         }
      }
   }

   // Collects raw content into the target StringBuilder in traversal order. It appends the whole
   // data of DataNode, the text of Comment and the whole text of CDataNode. Elements and ordinary
   // TextNode instances add nothing, and depth is ignored.
   val visitor = NodeVisitor { node, depth ->
      val html = target as StringBuilder
      if (node is DataNode) {
         html.append(node.wholeData)
      } else if (node is Comment) {
         html.append(node.data)
      } else if (node is CDataNode) {
         html.append(node.wholeText)
      }
   }

   override fun apply(progress: Any, items: Any): Any {
      // The loader's result is cast to CourseProgressAndContent, so a loader returning any other
      // type fails here rather than downstream.
      return (target as CourseProgressLoader).invoke(progress, items) as CourseProgressAndContent
   }

   // The scroll offsets are ignored; every scroll change simply asks the fragment to recompute its
   // scroll-dependent state.
   override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
      (target as BaseAboutPlanFragment).updateScrollState()
   }

   override fun then(task: Task<Any?>): Any? {
      when (kind) {
         6 -> {
            // Yields true only if the report was enqueued. Deleting the report file afterwards is
            // best effort: a failed delete is logged as a warning but still counts as enqueued.
            var enqueued = false
            if (task.isSuccessful) {
               val crashlyticsReportWithSessionId = task.result as CrashlyticsReportWithSessionId
               Logger.getLogger()
                  .d("Crashlytics report successfully enqueued to DataTransport: " + crashlyticsReportWithSessionId.sessionId)
               val fileToRemove = crashlyticsReportWithSessionId.reportFile
               if (fileToRemove.delete()) {
                  Logger.getLogger().d("Deleted report file: " + fileToRemove.path)
               } else {
                  Logger.getLogger().w("Crashlytics could not delete report file: " + fileToRemove.path)
               }
               enqueued = true
            } else {
               Logger.getLogger()
                  .w("Crashlytics report could not be enqueued to DataTransport", task.exception)
            }
            return enqueued
         }

         // Counts the latch down whatever the task's outcome, so a thread waiting on it is
         // released on failure too.
         7 -> {
            (target as CountDownLatch).countDown()
            return null
         }

         // Runs the target, then returns an already completed task with a null result so the chain
         // can continue.
         8 -> {
            (target as Runnable).run()
            return Tasks.forResult(null as Any?)
         }
         else -> {
            // Success passes the result to the SuccessContinuation. Failure is passed on as a
            // failed task with the same exception, and a task that has no exception is treated as
            // cancelled.
            if (task.isSuccessful) {
               return (target as SuccessContinuation<Any?, Any?>).then(task.result)
            }
            return if (task.exception != null) Tasks.forException<Any?>(
               task.exception!!
            ) else Tasks.forCanceled<Any?>()
         }
      }
   }

   override fun onRenderMarker(color: Int, pointIndex: Int) {
      val component = target as PollHotColdComponent
      component.binding().markerLine.setBackgroundColor(color)
      // Centres the marker in one of ten equal slots: pointIndex 3 gives (3 + 0.5) / 10 = 0.35,
      // and indices 0 to 9 span 0.05 to 0.95.
      val pointRatio = (pointIndex.toFloat() + 0.5f) / 10
      component.constraintSet().setHorizontalBias(R.id.marker_line, pointRatio)
      // The new bias only takes effect once the constraint set is applied back to the root layout.
      component.constraintSet().applyTo(component.binding().root)
   }

   // The model argument is unused. The method returns true after showing the leave dialog when the
   // view model asks for confirmation, and otherwise returns false without showing anything.
   override fun accept(model: IconGutterModel): Any {
      val quiz = target as QuizFragment
      var handled = false
      if (quiz.viewModel().shouldShowAlertOnBackPress()) {
         val siloName = quiz.viewModel().getSiloName()
         val confirmAction = DialogActionHandler(9)
         val builder = SmallDialogBuilder()
         // The title string resource is formatted with the silo name.
         builder.withTitle(MNString.Companion.fromStringRes(R.string.dialog_quiz_leave_title, siloName))
         builder.withSubtitle(R.string.dialog_quiz_leave_subtitle)
         builder.withGutters(
            ActionWithTitle(R.string.stay, DialogActionHandler(10)),
            ActionWithTitle(R.string.leave, ActionBinder(confirmAction, 2))
         )
         builder.show()
         handled = true
      }
      return handled
   }

   override fun apply(buffer: Any?, offset: Any?, length: Any?): Any? {
      // Kind 27 reads from an InputStream and every other kind from a RandomAccessFile. Both
      // return the number of bytes read, or -1 at end of data, boxed as Any.
      return when (kind) {
         27 -> (target as InputStream).read(buffer as ByteArray, offset as Int, length as Int)
         else -> (target as RandomAccessFile).read(buffer as ByteArray, offset as Int, length as Int)
      }
   }

   override fun head(node: Node, depth: Int): NodeFilter.FilterResult {
      val filterResult: NodeFilter.FilterResult
      // Stops at the first text node with non-whitespace content and sets the flag. The flag is
      // only ever set to true here, so after traversal it reports whether such text exists in the
      // visited subtree.
      if (node is TextNode && !node.isBlank) {
         (target as AtomicBoolean).set(true)
         filterResult = NodeFilter.FilterResult.STOP
      } else {
         filterResult = NodeFilter.FilterResult.CONTINUE
      }
      return filterResult
   }

   // Hands the task's success value, which may be null, straight to the result callback.
   override fun onSuccess(o: Any?) {
      (target as ResultCallback).invoke(o)
   }

   override fun onRefresh() {
      // Kind 19 signals a refresh on the recycler component's model; every other kind reloads the
      // member list.
      when (kind) {
         19 -> {
            (target as RecyclerComponent).model.signalOnRefresh()
         }
         else -> {
            (target as SpaceMembersListFragment).membersLoader.refresh()
         }
      }
   }

   fun apply(o: Any?): Any? {
      // Ignores its argument and returns the target stream itself.
      return target as UnsynchronizedByteArrayOutputStream
   }

   // When the downloader has no progress listener, nothing is reported.
   override fun onProgress(contentLength: Long, bytesDownloaded: Long, newBytesCached: Long) {
      val listener = (target as ProgressiveDownloader).progressListener
      listener?.onProgress(
         contentLength,
         bytesDownloaded,
         if (contentLength != -1L && contentLength != 0L) bytesDownloaded * 100.0f / contentLength else -1.0f
      )
   }

   override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, notMetRequirements: Int) {
      (target as DownloadManager).onRequirementsStateChanged(requirementsWatcher, notMetRequirements)
   }

   override fun accept(buffer: Any?, offset: Any?, length: Any?) {
      UncheckedFilterOutputStream.c(target as UncheckedFilterOutputStream, buffer as ByteArray, offset as Int, length as Int)
   }

   override fun get(): Any? {
      // Each kind creates or opens one resource. Kinds 10, 12, 13 and 14 construct a stream or
      // reader from the matching builder's settings, 11 delegates to the SequenceReader, 16 calls
      // the callable, and any other kind opens a stream on the target URL.
      return when (kind) {
         10 -> {
            val builder = target as CharSequenceInputStream.Builder
            CharSequenceInputStream(builder.charSequence, builder.bufferSize, builder.k)
         }
         11 -> (target as SequenceReader).a()
         12 -> {
            val builder = target as UncheckedBufferedReader.Builder
            // checkOrigin requires the builder to have an origin before a reader can be obtained
            // from it.
            UncheckedBufferedReader(builder.checkOrigin().getReader(builder.charset), builder.bufferSize)
         }
         13 -> {
            val builder = target as UncheckedFilterInputStream.Builder
            UncheckedFilterInputStream(builder.inputStream)
         }
         14 -> {
            val builder = target as UncheckedFilterReader.Builder
            UncheckedFilterReader(builder.checkOrigin().getReader(builder.charset))
         }
         16 -> (target as Functions.FailableCallable<*, *>).call()
         else -> (target as URL).openStream()
      }
   }
}
