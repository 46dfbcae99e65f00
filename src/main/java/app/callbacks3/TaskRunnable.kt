/*
 * Performs one deferred action on a stored target when run, and the kind code given at
 * construction chooses the action. Kinds 0 to 13 each cast the target to a different type, and any
 * other kind treats it as FirebaseInstallations, so a mismatched target throws ClassCastException.
 * Kinds 8 and 9 copy marked state inside synchronized sections and make the outward call only
 * after the lock is released. Kind 10 reports semantics text that changed since its last run and
 * then stores a fresh snapshot for the next comparison.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks3

import android.location.Location
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.util.Assertions
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.offline.DownloadHelper
import cache.ConcurrentCacheState
import com.facebook.appevents.suggestedevents.ViewObserver
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.installations.FirebaseInstallations
import com.syrino.android.features.course.screens.TableOfContentsFragment
import contentshandlers.ResetContentHandler
import eventhandlers.ErrorHandler as ResetErrorHandler
import java.util.Collections
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import location.LocationListener
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.concurrent.TimedSemaphore
import playback.PreparedListener
import storage.KeyValueStore
import tasks.ScheduledTask
import util.Failures

class TaskRunnable(@JvmField val target: Any, @JvmField val kind: Int): Runnable {

    override fun run() {
        when (kind) {
             0 -> {
                target as DefaultAnalyticsCollector
                val eventTime = target.generateCurrentPlayerMediaPeriodEventTime()
                target.sendEvent(eventTime, 1028, EventInvoker(eventTime, 5))
                target.f.release()
            }
             1 -> {
                 target as androidx.media3.exoplayer.drm.d_2
                 // Setting c to true at the end makes this block take effect once, and later runs
                 // on the same target skip it.
                 if (!target.c) {
                     target.b?.release(target.a)
                     target.d.m.remove(target)
                     target.c = true
                 }
             }
             2 -> {
                 (target as androidx.media3.exoplayer.drm.b).release(null)
             }
             3 -> ViewObserver.a(target as ViewObserver)
             4 -> {
                 target as Functions.FailableRunnable<Throwable>
                 Functions.run(target)
             }
             5 -> {
                 target as TimedSemaphore
                 // notifyAll must be called while holding the target's monitor, hence the
                 // synchronized block, and the cast to java.lang.Object is what exposes notifyAll
                 // to Kotlin. For example, with i = 3, f = 10 and g = 4 the block leaves j = 3, f
                 // = 13, g = 5 and i = 0.
                 synchronized(target) {
                     target.j = target.i
                     target.f += target.j
                     target.g++
                     target.i = 0
                     (target as java.lang.Object).notifyAll()
                 }
             }
             6 -> {
                 target as LocationListener
                 target.f = null
                 // The cast gives the null argument the type Location?, which fixes which
                 // onLocationChanged overload receives it.
                 target.onLocationChanged(null as Location?)
             }
             7 -> {
                 target as PreparedListener
                 target.onPrepared()
             }
             8 -> {
                 target as UserMetadata
                 var shouldUpdate = false
                 var value: String? = null
                 // Checking the mark and clearing it in one synchronized section means two
                 // concurrent runs cannot both forward the same marked value. The call on a runs
                 // only after the lock is released.
                 synchronized(target.g) {
                     if (target.g.isMarked) {
                         shouldUpdate = true
                         value = target.userId
                         target.g.set(value, false)
                     }
                 }
                 if (shouldUpdate) target.a.i(target.c, value)
             }
             9 -> {
                 target as ConcurrentCacheState
                 @Suppress("UNCHECKED_CAST")
                 (target.c as AtomicReference<Any?>).set(null)
                 var eventArgs: Map<*, *>? = null
                 var updated = false
                 // Inside the target's lock, a marked reference yields a copy of its map, taken
                 // under the stored object's own lock. The mark is then cleared while the stored
                 // reference is kept. The copy is wrapped read-only, so later changes to the store
                 // do not reach the map passed on below.
                 synchronized(target) {
                     @Suppress("UNCHECKED_CAST")
                     val reference = target.b as AtomicMarkableReference<KeyValueStore>
                     updated =
                         if (reference.isMarked) {
                             val snapshot = reference.reference
                             synchronized(snapshot) {
                                 eventArgs = Collections.unmodifiableMap(HashMap<Any, Any>(snapshot.a))
                             }
                             reference.set(reference.reference, false)
                             true
                         } else {
                             false
                         }
                 }
                 if (updated) {
                     val metadata = target.d as UserMetadata
                     metadata.a.g(eventArgs, metadata.c, target.a)
                 }
             }
             10 -> {
                 target as AndroidContentCaptureManager
                 // measureAndLayout runs first so that the semantics tree read below reflects the
                 // latest layout.
                 if (target.isEnabled) {
                     val root = target.a
                     root.measureAndLayout()
                     target.d(root.semanticsOwner.unmergedRootSemanticsNode, target.o)
                     target.b(root.semanticsOwner.unmergedRootSemanticsNode, target.o)
                     // Report text changes against the previous snapshot, then snapshot the current nodes
                     target.currentSemanticsNodes.forEachKey {
                         val oldNode = target.n[it]
                         val newNode = target.currentSemanticsNodes[it]?.semanticsNode
                         if (newNode == null) throw Failures.create("no value for specified key")
                         // A key missing from the previous snapshot reports its first text at
                         // once. A known key reports only when the first text differs: old Hi and
                         // new Hello sends Hello, while Hi to Hi sends nothing. The string
                         // template turns a missing first text into the word null.
                         if (oldNode == null) {
                             newNode.unmergedConfig.forEach { (key, _) ->
                                 if (key == SemanticsProperties.Text) {
                                     val newText = newNode.unmergedConfig
                                         .getOrNull(SemanticsProperties.Text)?.firstOrNull()
                                     target.c(newNode.id, "$newText")
                                 }
                             }
                         } else {
                             newNode.unmergedConfig.forEach { (key, _) ->
                                 if (key == SemanticsProperties.Text) {
                                     val oldText = oldNode.unmergedConfig
                                         .getOrNull(SemanticsProperties.Text)?.firstOrNull()
                                     val newText = newNode.unmergedConfig
                                         .getOrNull(SemanticsProperties.Text)?.firstOrNull()
                                     if (oldText != newText) {
                                         target.c(newNode.id, "$newText")
                                     }
                                 }
                             }
                         }
                     }
                     // The snapshot is rebuilt only after the comparison above, so the next run
                     // compares against this run's nodes. o then receives a copy of the root and p
                     // is reset.
                     target.n.clear()
                     target.currentSemanticsNodes.forEach { intKey, nodeWithBounds ->
                         target.n[intKey] =
                             SemanticsNodeCopy(
                                 nodeWithBounds.semanticsNode,
                                 target.currentSemanticsNodes
                             )
                     }
                     target.o =
                         SemanticsNodeCopy(
                             root.semanticsOwner.unmergedRootSemanticsNode,
                             target.currentSemanticsNodes
                         )
                     target.p = false
                 }
             }
            11 -> {
                target as DownloadHelper
                // checkNotNull throws if i is null instead of calling onPrepared.
                Assertions.checkNotNull(target.i).onPrepared(target)
            }
            12 -> (target as ScheduledTask).execute()
            13 -> {
                target as TableOfContentsFragment
                val model = target.contentComponent().model
                model.forceHeightRecalculation = true
                // The handlers are assigned before refreshContents(true), so they are in place for
                // that refresh.
                model.onResetContentHandler = ResetContentHandler(target, 0)
                model.onResetContentErrorHandler = ResetErrorHandler(3)
                target.refreshContents(true)
            }
            else -> (target as FirebaseInstallations).a(false)
        }
    }
}
