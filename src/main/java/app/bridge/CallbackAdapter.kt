/*
 * Routes callbacks from Media3, Guava futures, Play services tasks, the Facebook SDK, Coil and app
 * screens into one object that holds a captured target and an integer selector. Each interface
 * method casts target to the type that method needs and forwards to it, so a mismatched target
 * fails with ClassCastException only when that callback fires. Where several callers share an
 * interface, kind picks the branch, and any value not matched falls to the else branch. The
 * adapter keeps no state of its own beyond these two constructor fields.
 */
package app.bridge

import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.os.RemoteException
import android.view.Surface

import androidx.core.app.SharedElementCallback
import androidx.media3.common.FlagSet
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.Rating
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.q_2
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.session.CommandButton
import androidx.media3.session.I_2
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.Q_2
import androidx.media3.session.SessionResult
import androidx.media3.session.SessionToken
import androidx.media3.session.a0_2
import androidx.media3.session.d0_2
import androidx.media3.session.e0
import androidx.media3.session.f0_2
import androidx.media3.session.z_2

import app.bridge2.ControllerAction
import app.bridge2.PlaybackPosition
import app.bridge2.VideoSink

import callbacks.BackPressCallback

import coil.EventListener

import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.ContextCreateDialog
import com.facebook.gamingservices.ContextSwitchDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.u_2
import com.google.firebase.messaging.x_2
import com.syrino.android.app.callbacks.MNResponder
import com.syrino.android.extensions.empty
import com.syrino.android.features.onboarding.internal.screens.InternalCancelProgressFragmentModel
import com.syrino.android.features.webui.screens.WebFragment

import java.io.IOException
import java.nio.file.attribute.FileAttribute

import kotlin.text.Regex

import kotlinx.coroutines.CompletableDeferred

/**
 * One class implementing many single-method callback interfaces. [target] is the captured
 * object each callback works on; [kind] selects the behavior where several callers share
 * the same interface.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : FileAttributeSupplier,
    MNResponder<Any, Any>,
    CanvasCompat.CanvasOperation,
    OnCompleteListener<Any?>,
    SharedElementCallback.OnSharedElementsReadyListener,
    ListenerSet.Event<Any>,
    ListenerSet.IterationFinishedEvent<Any>,
    q_2,
    ProgressiveMediaExtractor.Factory,
    DefaultTrackSelector.TrackInfo.Factory<androidx.media3.exoplayer.trackselection.c_2>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    ControllerAction,
    Consumer<Any>,
    d0_2,
    a0_2,
    EventListener.Factory,
    DaemonRequest.Callback,
    LoginClient.OnCompletedListener,
    ImageRequest.Callback,
    Continuation<Any?, Any?> {

    override fun run(controller: z_2) {
        // Kind 13 applies a connection result to the controller; every other kind applies a
        // playback position update.
        when (kind) {
            13 -> {
                // A non-null A means a connection result was already applied, so a second one is
                // logged and the controller is released instead of overwriting the stored state.
                if (controller.A != null) {
                    Log.e(
                        "MCImplBase",
                        "Cannot be notified about the connection result many times. Probably a bug or malicious app.",
                    )
                    controller.x().release()
                } else {
                    val connectionState = target as androidx.media3.session.b
                    controller.A = connectionState.c
                    controller.p = connectionState.d
                    controller.s = connectionState.e
                    controller.t = connectionState.f
                    controller.u = connectionState.g
                    // v is computed from the just-stored t and u, and r is then built from the new
                    // q, s and v, so reordering these assignments would build r from stale values.
                    val commands = z_2.q(controller.t, controller.u)
                    controller.v = commands
                    controller.q = connectionState.k
                    controller.r = CommandButton.a(controller.q, controller.s, commands)
                    controller.o = connectionState.j
                    try {
                        // linkToDeath registers g for the remote binder's death; if that process
                        // is already gone it throws RemoteException, and the method releases and
                        // returns before the token and F are assigned.
                        connectionState.c.asBinder().linkToDeath(controller.g, 0)
                    } catch (e: RemoteException) {
                        controller.x().release()
                        return
                    }
                    // The new token keeps uid and package name from the existing token e and takes
                    // every other field from the connection result.
                    val token = controller.e
                    controller.l = SessionToken(
                        token.uid,
                        connectionState.a,
                        connectionState.b,
                        token.packageName,
                        connectionState.c,
                        connectionState.h,
                    )
                    controller.F = connectionState.i
                    // Reached only after every field above is assigned and the death link
                    // succeeded.
                    controller.x().b()
                }
            }
            else -> {
                // Position updates are dropped while disconnected or while k holds entries.
                if (controller.isConnected && controller.k.isEmpty()) {
                    val current = controller.o.c
                    val update = target as PlaybackPosition
                    // Only apply a newer position that belongs to the same period or ad
                    if (current.timestamp < update.timestamp && f0_2.a(update, current)) {
                        // With current timestamp 1000 and update 1500 (same period per f0_2.a) the
                        // update replaces it; at 1500 versus 1500 the current one is kept because
                        // the comparison is strict.
                        controller.o = controller.o.f(update)
                    }
                }
            }
        }
    }

    override fun accept_2(value: Any): Any {
        when (kind) {
            2 -> {
                val device = value as MediaDevice
                // The pattern matches every character that is not an ASCII letter or space; in
                // "USB Mic-2" the "-" and "2" are matched and replaced by the String.empty()
                // value.
                return Regex("[^A-Za-z ]").replace(device.label, String.empty())
            }
            3 -> {
                // The local shadows the field and is handed to the back press callback together
                // with kind 2.
                val target = target as WebFragment
                target.backButtonHandler.handleBackButton(
                    BackPressCallback(target, 2),
                )
                // Both screen branches return true whatever the back handler did.
                return true
            }
            else -> {
                (target as InternalCancelProgressFragmentModel).goBack()
                return true
            }
        }
    }

    /**
     * Only the sink is forwarded to the target consumer; controllerInfo is not used.
     */
    override fun c(videoSink: VideoSink, controllerInfo: MediaSession.ControllerInfo) {
        (target as Consumer<Any>).accept(videoSink)
    }

    /**
     * Every image request gets the same listener instance; the request itself is not read.
     */
    override fun create(request: coil.request.ImageRequest): EventListener {
        return (target as EventListener)
    }

    /**
     * Each call builds a new random selection from the definition's group, tracks and type plus
     * the factory's field a.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        with(target as RandomTrackSelection.Factory) {
            return RandomTrackSelection(
                definition.group,
                definition.tracks,
                definition.type,
                this.a,
            )
        }
    }

    /**
     * A new adapter is made per call around the same extractors factory; playerId is not used.
     */
    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return BundledExtractorsAdapter(target as ExtractorsFactory)
    }

    override fun d(session: Q_2, controllerInfo: MediaSession.ControllerInfo, sequenceNumber: Int): ListenableFuture<*> {
        when (kind) {
            // Kind 16 delegates to the library session with the captured LibraryParams.
            16 -> {
                with(session as I_2) {
                    return this.I(
                        controllerInfo,
                        target as MediaLibraryService.LibraryParams,
                    )
                }
            }
            17 -> {
                val future: ListenableFuture<*>
                // When session.m() is true nothing is invoked and an already-done void future is
                // returned.
                if (session.m()) {
                    future = Futures.immediateVoidFuture()
                } else {
                    target as a0_2
                    target.c(session.s, controllerInfo)
                    // After the target's c runs, result code 0, the success code, is sent for this
                    // sequence number.
                    e0.y(controllerInfo, sequenceNumber, SessionResult(0))
                    future = Futures.immediateVoidFuture()
                }
                return future
            }
            else -> {
                // Any other kind passes the captured Rating to the session callback; a null future
                // from onSetRating throws NullPointerException with the given message.
                with(session) {
                    return Assertions.checkNotNull(
                        this.e.onSetRating(
                            this.k,
                            this.x(controllerInfo),
                            target as Rating
                        ),
                        "Callback.onSetRating must return non-null future",
                    )
                }
            }
        }
    }

    override fun e(codecInfo: Any): Int {
        // Returns 1 when the codec supports the captured format functionally, otherwise 0.
        return if ((codecInfo as MediaCodecInfo).isFormatFunctionallySupported(target as Format)) 1 else 0
    }

    /**
     * Kind 0 returns the target as the attribute; any other kind throws, so the target must then
     * be an IOException, which becomes the cause.
     */
    @Throws(IOException::class)
    override fun get(): FileAttribute<*> = when (kind) {
        0 -> target as UserFileAttribute
        else -> throw IOException("Could not find user", target as IOException)
    }

    override fun invoke(listener: Any, flags: FlagSet) {
        // The raw flag set is wrapped in Player.Events and delivered with the captured player as
        // source.
        with(listener as Player.Listener) {
            this.onEvents(
                target as SimpleBasePlayer,
                Player.Events(flags),
            )
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Bridges a finished task into a CompletableDeferred: an exception completes it
            // exceptionally, checked first; otherwise a canceled task cancels it and a successful
            // one completes with the result.
            5 -> {
                val exception = task.exception
                val deferred = target as CompletableDeferred<Any?>
                if (exception == null) {
                    if (task.isCanceled) deferred.cancel()
                    else deferred.complete(task.getResult())
                }
                else deferred.completeExceptionally(exception)
            }
            28 -> {
                u_2.a(target as Intent)
            }
            else -> {
                with(target as x_2) {
                    // trySetResult does nothing if b's task has already completed, so a repeated
                    // call is harmless.
                    this.b.trySetResult(null)
                }
            }
        }
    }

    override fun onCompleted(response: GraphResponse) {
        // Kind selects which dialog receives the Graph response: 22 choose, 23 create, anything
        // else switch.
        when (kind) {
            22 -> ContextChooseDialog.a(target as ContextChooseDialog, response)
            23 -> ContextCreateDialog.b(target as ContextCreateDialog, response)
            else -> ContextSwitchDialog.a(target as ContextSwitchDialog, response)
        }
    }

    override fun onSharedElementsReady() {
        // Forwards to the platform listener held as target.
        androidx.core.app.c_2.a(target as android.app.SharedElementCallback.OnSharedElementsReadyListener)
    }

    override fun run(canvas: Canvas) {
        with(target as NavigationView) {
            // Passes the canvas to the captured navigation view.
            NavigationView.a(this, canvas)
        }
    }

    // Reads the registration token out of the response bundle, or turns its error into an IOException
    override fun then(task: Task<Any?>): Any? {
        // An IOException failure of the task is rethrown as is; any other failure surfaces as
        // RuntimeExecutionException from getResult.
        val result = task.getResult(IOException::class.java)
        if (result !== null) {
            val bundle = result as Bundle
            val registrationId = bundle.getString("registration_id")
            // Keys are checked in order registration_id, unregistered, error; a bundle with error
            // "RST" only throws INSTANCE_ID_RESET, and one with none of the three logs a stack
            // trace and throws SERVICE_NOT_AVAILABLE.
            if (registrationId == null) {
                val unregistered = bundle.getString("unregistered")
                if (unregistered == null) {
                    val error = bundle.getString("error")
                    if ("RST" == error) {
                        throw IOException("INSTANCE_ID_RESET")
                    } else if (error == null) {
                        android.util.Log.w(
                            "FirebaseMessaging",
                            "Unexpected response: $bundle",
                            Throwable(),
                        )
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    } else {
                        throw IOException(error)
                    }
                }
                return unregistered
            }
            return registrationId
        }
        // A null result is treated the same as a bundle missing all three keys.
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    override fun create(
        trackGroupIndex: Int,
        trackGroup: TrackGroup,
        formatSupports: IntArray,
    ): List<androidx.media3.exoplayer.trackselection.c_2> {
        // Builds one entry per track with the same group index and parameters, each taking its own
        // formatSupports value; formatSupports shorter than the group throws
        // ArrayIndexOutOfBoundsException, and a group of length 0 gives the empty range 0..-1 and
        // an empty list.
        with(ImmutableList.builder<androidx.media3.exoplayer.trackselection.c_2>()) {
            for (index in 0..(trackGroup.length - 1)) {
                add(
                    androidx.media3.exoplayer.trackselection.c_2(
                        trackGroupIndex,
                        trackGroup,
                        index,
                        target as DefaultTrackSelector.Parameters,
                        formatSupports[index],
                    )
                )
            }
            return this.build()
        }
    }

    override fun invoke(listener: Any) {
        with(listener as Player.Listener) {
            // Delivers the captured Tracks to each listener the set iterates over.
            this.onTracksChanged(target as Tracks)
        }
    }

    override fun onCompleted(imageResponse: ImageResponse) {
        // Forwards the image response to the captured profile picture view.
        with(target as ProfilePictureView) {
            ProfilePictureView.a(this, imageResponse)
        }
    }

    override fun onCompleted(loginResult: LoginClient.Result) {
        // Forwards the login result to the captured login fragment.
        with(target as LoginFragment) {
            LoginFragment.h(this, loginResult)
        }
    }

    override fun accept(videoSink: Any) {
        (videoSink as VideoSink).setVideoSurface(
            target as Surface,
        )
    }

}
