/*
 * Implements many single-method callback interfaces on one object, and its kind code and two
 * captured values decide what each call does. Each override casts first and second to the types
 * that call needs, so a wrong pairing of kind and captured values shows up only as a failed cast
 * when the callback fires, not at construction. Some overrides branch on kind (media item
 * transitions, analytics events, session commands, rating and queue removal, Sentry file
 * handling), while others have a single fixed behaviour. The instance holds only its three
 * constructor values; all changing state lives in the captured objects, such as the controller
 * fields updated when a player snapshot arrives.
 */
package app.bridge2

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.style.URLSpan

import androidx.collection.ArrayMap
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Rating
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.session.MediaSession
import androidx.media3.session.PlayerInfo
import androidx.media3.session.Q_2
import androidx.media3.session.SessionResult
import androidx.media3.session.V
import androidx.media3.session.W_2
import androidx.media3.session.b0_2
import androidx.media3.session.c0_2
import androidx.media3.session.d0_2
import androidx.media3.session.e0
import androidx.media3.session.f0_2
import androidx.media3.session.z_2
import androidx.media3.session.legacy.MediaDescriptionCompat

import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.internal.FetchedAppSettings
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.syrino.android.app.callbacks.MNResult
import com.syrino.android.app.callbacks.MNTriResponder
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.data.models.Tag
import com.syrino.android.features.feed.screens.PostDetailFragment
import com.syrino.android.features.feed.screens.PostDetailFragmentAction
import com.syrino.android.features.payments.components.BillingAddressComposite
import com.syrino.android.ui.components.todo.base.BaseComponent
import com.syrino.android.ui.utils.DialogUtil

import io.intercom.android.sdk.survey.block.BlockExtensionsKt
import io.sentry.EnvelopeSender
import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.JsonObjectReader
import io.sentry.OutboxSender
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.SentryLevel
import io.sentry.SentryTracer
import io.sentry.m_2
import io.sentry.hints.Retryable
import io.sentry.protocol.SentryId
import io.sentry.protocol.User
import io.sentry.util.HintUtils

import java.io.File
import java.util.concurrent.atomic.AtomicReference

import registry.PendingTaskRegistry

// Shared callback; [kind] selects the behaviour, [first] and [second] hold the captured values.
class CallbackAdapter(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : ListenerSet.Event<Any>, ValueConsumer, V, Consumer<Any>, d0_2, ViewIndexingTrigger.OnShakeListener, OnCompleteListener<Any>, Continuation<Any, Any>, MNResult<Any>, LinkInteractionListener, HintUtils.SentryConsumer<Any>, m_2, ScopeCallback, Scope.IWithTransaction, Deferred.DeferredHandler<Any>, MNTriResponder<Any?, Any?, Any?, Any>, ListenerSet.IterationFinishedEvent<Any> {

    /**
     * Branches on the action id rather than on kind: id 5 moves focus to the component in first,
     * id 6 hides the keyboard and submits the billing form in second, and any other id returns
     * false.
     */
    override fun accept(editModel: Any?, actionId: Any?, keyEvent: Any?): Any {
        // actionId must be a non-null Int; a null id fails the cast before any branch runs.
        val action = actionId as Int
        var handled = false
        when (action) {
            5 -> {
                (first as BaseComponent<*, *>?)?.model?.requestFocus()
                handled = true
            }

            6 -> {
                // The keyboard is hidden first, so if second is not a BillingAddressComposite the
                // cast fails after the keyboard has already closed.
                AppUtil.hideKeyboard()
                (second as BillingAddressComposite).formController().signalFormSubmit()
                handled = true
            }
        }
        return handled
    }

    /**
     * Applies the snapshot in first and its bundling exclusions in second to the controller, and
     * does nothing at all while the controller is disconnected.
     */
    override fun a(controller: z_2) {
        if (controller.isConnected) {
            val pendingInfo = controller.D
            var newInfo = first as PlayerSnapshot
            var exclusions = second as PlayerInfo.BundlingExclusions
            // If the controller already holds a pending snapshot in D and pending exclusions in E,
            // both pairs go to f0_2.e, and the returned pair replaces newInfo and exclusions for
            // the rest of the call.
            if (pendingInfo != null) {
                val pendingExclusions = controller.E
                if (pendingExclusions != null) {
                    val merged = f0_2.e(pendingInfo, pendingExclusions, newInfo, exclusions, controller.v)
                    newInfo = merged.first as PlayerSnapshot
                    exclusions = merged.second as PlayerInfo.BundlingExclusions
                }
            }
            // The pending fields are cleared before the branch, so after this call they are
            // non-null only when k is still non-empty.
            controller.D = null
            controller.E = null
            // While k is non-empty the result is parked in D and E instead of being applied; the
            // next call folds it in through the check above. PendingRunnable kind 0 calls
            // k.remove.
            if (!controller.k.isEmpty()) {
                controller.D = newInfo
                controller.E = exclusions
            } else {
                val oldState = controller.o
                // The new state is built from the current o with NONE exclusions, and it is stored
                // in o before H receives both the old and the new state.
                val newState = f0_2.e(oldState, PlayerInfo.BundlingExclusions.NONE, newInfo, exclusions, controller.v).first as PlayerSnapshot
                controller.o = newState
                // A discontinuity reason is passed only if oldPosition or newPosition changed;
                // when both are equal, null is passed for it.
                val discontinuityReason: Int? =
                    if (oldState.oldPosition == newInfo.oldPosition && oldState.newPosition == newInfo.newPosition) null else newState.discontinuityReason
                // Util.areEqual treats two null current items as equal, so a change from no item
                // to no item passes no transition reason.
                val mediaItemTransitionReason: Int? =
                    if (!Util.areEqual(oldState.currentMediaItem(), newState.currentMediaItem())) newState.mediaItemTransitionReason else null
                val timelineChangeReason: Int? = if (oldState.timeline != newState.timeline) newState.timelineChangeReason else null
                val oldPlayWhenReadyReason = oldState.playWhenReadyChangeReason
                val newPlayWhenReadyReason = newState.playWhenReadyChangeReason
                controller.H(
                    oldState,
                    newState,
                    timelineChangeReason,
                    if (oldPlayWhenReadyReason != newPlayWhenReadyReason || oldState.playWhenReady != newState.playWhenReady) newPlayWhenReadyReason else null,
                    discontinuityReason,
                    mediaItemTransitionReason
                )
            }
        }
    }

    /**
     * Kind 7 sends the rating in second for the media id in first to the session callback;
     * Assertions.checkNotNull turns a null future into an exception carrying the given message.
     */
    override fun d(sessionImpl: Q_2, info: MediaSession.ControllerInfo, i: Int): ListenableFuture<SessionResult> {
        return when (kind) {
            7 -> {
                val session = sessionImpl.k
                val controllerInfo = sessionImpl.x(info)
                Assertions.checkNotNull(
                    sessionImpl.e.onSetRating(session, controllerInfo, first as String, second as Rating),
                    "Callback.onSetRating must return non-null future"
                )
            }

            8 -> {
                // When sessionImpl.m() is true, the call is answered at once with result code -100
                // and the d0_2 in first is never called. Otherwise its future is chained into a
                // SessionTaskFunction built with the c0_2 in second and mode 0.
                if (sessionImpl.m()) Futures.immediateFuture(SessionResult(-100)) else Util.transformFutureAsync(
                    (first as d0_2).d(sessionImpl, info, i), SessionTaskFunction(sessionImpl, info, second as c0_2, 0) ) }

            else -> {
                // Every kind other than 7 and 8 lands here; it works the same as kind 8 but uses
                // the b0_2 in second and mode 1.
                if (sessionImpl.m()) Futures.immediateFuture(SessionResult(-100)) else Util.transformFutureAsync(
                    (first as d0_2).d(sessionImpl, info, i), SessionTaskFunction(sessionImpl, info, second as b0_2, 1) ) }
        }
    }

    /**
     * Fans the same provider out to both captured handlers, first before second.
     */
    override fun handle(provider: Provider<Any>) {
        (first as Deferred.DeferredHandler<Any>).handle(provider)
        (second as Deferred.DeferredHandler<Any>).handle(provider)
    }

    /**
     * Builds the Events for the flag set using the collector's e, then reports them to the
     * listener together with the player in second.
     */
    override fun invoke(listener: Any, flagSet: FlagSet) {
        val analyticsListener = listener as AnalyticsListener
        val events = AnalyticsListener.Events(flagSet, (first as DefaultAnalyticsCollector).e)
        analyticsListener.onEvents(second as Player, events)
    }

    /**
     * Any kind not listed is treated as a device info change.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            0 -> {
                val playerListener = listener as Player.Listener
                val reason = second as Int
                // The media item in first may be null, but the transition reason in second must be
                // an Int.
                playerListener.onMediaItemTransition(first as MediaItem?, reason)
            }

            // Reads the current item from the holder's snapshot when the event is dispatched, not
            // when the adapter was built.
            1 -> {
                (listener as Player.Listener).onMediaItemTransition((first as PlayerSnapshotHolder).snapshot.currentMediaItem(), second as Int)
            }

            // Kinds 22, 23 and 25 to 28 pass the captured event time and payload straight to the
            // matching AnalyticsListener method.
            22 -> {
                (listener as AnalyticsListener).onPlaybackParametersChanged(first as AnalyticsListener.EventTime, second as PlaybackParameters)
            }

            23 -> {
                (listener as AnalyticsListener).onAvailableCommandsChanged(first as AnalyticsListener.EventTime, second as Player.Commands)
            }

            25 -> {
                (listener as AnalyticsListener).onAudioAttributesChanged(first as AnalyticsListener.EventTime, second as AudioAttributes)
            }

            26 -> {
                (listener as AnalyticsListener).onMetadata(first as AnalyticsListener.EventTime, second as Metadata)
            }

            27 -> {
                (listener as AnalyticsListener).onTracksChanged(first as AnalyticsListener.EventTime, second as Tracks)
            }

            // The cast to List<Cue> is unchecked, so element types are checked only when a
            // listener reads them.
            28 -> {
                (listener as AnalyticsListener).onCues(first as AnalyticsListener.EventTime, second as List<Cue>)
            }

            else -> {
                (listener as AnalyticsListener).onDeviceInfoChanged(first as AnalyticsListener.EventTime, second as DeviceInfo)
            }
        }
    }

    /**
     * Passes the clicked annotation, together with the span and context, to BlockExtensionsKt.a.
     */
    override fun onClick(annotation: LinkAnnotation) {
        BlockExtensionsKt.a(first as URLSpan, second as Context, annotation)
    }

    /**
     * The completed task is ignored; completion alone triggers handing the intent to the service.
     */
    override fun onComplete(task: Task<Any>) {
        (first as EnhancedIntentService).a(second as Intent)
    }

    override fun onShake() {
        CodelessManager.b(first as FetchedAppSettings, second as String)
    }

    /**
     * Returns false when tag.isMember() is true; otherwise it shows the join dialog wired to the
     * fragment in second and returns true.
     */
    override fun run(): Any {
        val tag = first as Tag
        return if (tag.isMember()) {
            false
        } else {
            DialogUtil.showJoinOwningSpaceDialog(
                tag,
                PostDetailFragmentAction(second as PostDetailFragment, 6)
            )
            true
        }
    }

    /**
     * Copies the scope's user and replay id into the two AtomicReferences, so the caller can read
     * them after the scope callback returns.
     */
    override fun run(scope: IScope) {
        val user = scope.user
        (first as AtomicReference<User?>).set(user)
        val replayId = scope.replayId
        (second as AtomicReference<SentryId?>).set(replayId)
    }

    /**
     * ArrayMap is not synchronized itself, so the key is removed under the registry's monitor; the
     * same task is then returned unchanged for the next step of the chain.
     */
    override fun then(task: Task<Any>): Any {
        val registry = first as PendingTaskRegistry
        val key = second as String
        synchronized(registry) {
            (registry.tasks as ArrayMap<Any?, Any?>).remove(key)
            return task
        }
    }

    /**
     * Tries Int, then Double, then Long on the reader in second, so a whole number too large for
     * Int is read as a Double before Long is tried. If all three fail, the exception from the Long
     * attempt propagates.
     */
    override fun b(): Any {
        val reader = second as JsonObjectReader
        return try {
            reader.nextInt()
        } catch (e: Exception) {
            try {
                reader.nextDouble()
            } catch (e1: Exception) {
                reader.nextLong()
            }
        }
    }

    override fun removeItem(info: MediaSession.ControllerInfo) {
        when (kind) {
            3 -> {
                val sessionImpl = (first as W_2).g
                // Kind 3 rates the player's current item, not an item chosen by the caller; with
                // no current item nothing happens.
                val item: MediaItem? = sessionImpl.s.currentMediaItemOrNull()
                if (item != null) {
                    val mediaId = item.mediaId
                    val rating = second as Rating
                    val controllerInfo = sessionImpl.x(info)
                    Assertions.checkNotNull(
                        sessionImpl.e.onSetRating(sessionImpl.k, controllerInfo, mediaId, rating),
                        "Callback.onSetRating must return non-null future"
                    )
                }
            }

            else -> {
                // Removes the first timeline window whose media id matches the description's id;
                // later duplicates stay.
                val legacyStub = first as W_2
                val mediaId = (second as MediaDescriptionCompat).mediaId
                // A null or empty media id only logs a warning.
                if (TextUtils.isEmpty(mediaId)) {
                    Log.w("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null")
                } else {
                    val player = legacyStub.g.s
                    // Finding the item needs the timeline, so without command 17 (the log names it
                    // COMMAND_GET_TIMELINE) it only logs.
                    if (player.isCommandAvailable(17)) {
                        val currentTimeline = player.currentTimeline
                        val window = Timeline.Window()
                        // Scans the windows in order, reusing one Window object; if none matches,
                        // the method returns without logging.
                        for (i in 0 until currentTimeline.windowCount) {
                            if (TextUtils.equals(currentTimeline.getWindow(i, window).mediaItem.mediaId, mediaId)) {
                                player.removeMediaItem(i)
                                return
                            }
                        }
                        return
                    }
                    Log.w(
                        "MediaSessionLegacyStub",
                        "Can't remove item by ID without COMMAND_GET_TIMELINE being available"
                    )
                }
            }
        }
    }

    override fun accept(value: Any) {
        when (this.kind) {
            5 -> {
                val player = value as SessionPlayerWrapper
                val legacyStub = this.first as e0
                val trackSelectionParameters = this.second as TrackSelectionParameters
                // With no overrides, the parameters go to the player unchanged.
                if (trackSelectionParameters.overrides.isEmpty()) {
                    player.setTrackSelectionParameters(trackSelectionParameters)
                } else {
                    val builder: TrackSelectionParameters.Builder = trackSelectionParameters.buildUpon()
                        .clearOverrides()
                    trackSelectionParameters.overrides.values.forEach { override: TrackSelectionOverride ->
                        val mediaTrackGroup: TrackGroup = override.mediaTrackGroup
                        // Looks up the player-side group by the override group's id in the inverse
                        // of legacyStub.e. If none is found or the track counts differ, the
                        // override is kept as given, because its indices would not line up with
                        // the other group.
                        val trackGroup: TrackGroup? = legacyStub.e.inverse().get(mediaTrackGroup.id) as TrackGroup?
                        if (trackGroup == null || override.mediaTrackGroup.length != trackGroup.length) {
                            builder.addOverride(override)
                        } else {
                            builder.addOverride(
                                TrackSelectionOverride(trackGroup, override.trackIndices)
                            )
                        }
                    }

                    player.setTrackSelectionParameters(builder.build())
                }
            }

            6 -> {
                // The session comes from e0.a and is used only while that reference still holds it
                // and m() is false.
                val sessionImpl = (this.first as e0).a.get() as Q_2?
                if (sessionImpl != null && !sessionImpl.m()) {
                    sessionImpl.j(this.second as MediaSession.ControllerInfo, false)
                }
            }

            // After an envelope send attempt, deletes the file unless the hint is marked for
            // retry.
            15 -> {
                val file: File = this.second as File
                val retryable = value as Retryable
                val sender = this.first as EnvelopeSender
                val retry = retryable.isRetry
                val logger = sender.g
                if (!retry) {
                    try {
                        if (!file.delete()) {
                            logger.log(SentryLevel.ERROR, "Failed to delete '%s' %s", file.absolutePath, "after trying to capture it")
                        }
                    } catch (e: Throwable) {
                        logger.log(SentryLevel.ERROR, e, "Failed to delete '%s' %s", file.absolutePath, "after trying to capture it")
                    }
                    // This debug line is also logged after a failed or throwing delete, right
                    // after the error entry.
                    logger.log(SentryLevel.DEBUG, "Deleted file %s.", file.absolutePath)
                } else {
                    logger.log(SentryLevel.INFO, "File not deleted since retry was marked. %s.", file.absolutePath)
                }
            }

            else -> {
                // Any other kind hands the file and the hint to OutboxSender.a.
                val file = this.second as File
                val retryable = value as Retryable
                OutboxSender.a(this.first as OutboxSender, file, retryable)
            }
        }
    }

    /**
     * Clears the scope's transaction only when it is this exact tracer, compared by reference;
     * another transaction or null leaves the scope unchanged.
     */
    override fun accept(transaction: ITransaction?) {
        val tracer = first as SentryTracer
        if (transaction === tracer) {
            (second as IScope).clearTransaction()
        }
    }
}
