package app.callbacks3

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import futures.CompleterCallback
import java.io.File
import java.time.chrono.ChronoZonedDateTime
import kotlinx.coroutines.Deferred
import org.apache.commons.io.file.PathUtils
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.lang3.Functions

/**
 * Implements several callback interfaces at once. Where an interface method is shared, kind picks
 * the behaviour. Each method casts target and argument to the types it needs, and a mismatch
 * throws ClassCastException.
 */
class ActionCallback(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val kind: Int)
    : ListenerSet.Event<Any?>, FileDownloadTask.Callback, Functions.FailableSupplier<Any?, Throwable>,
    Functions.FailableRunnable<Throwable>, CallbackToFutureAdapter.Resolver<Any?>, IOSupplier<Any?> {

    /**
     * target must be a Deferred; the completer is resolved from its completion callback. The
     * returned argument is only the adapter's description object.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        target as Deferred<*>
        target.invokeOnCompletion(CompleterCallback(completer, target))
        return argument
    }

    /**
     * Kind 4 applies the target function to argument. Any other kind checks whether the file is
     * newer than the given time.
     */
    override fun get(): Any? = when(kind) {
        4 -> {
            @Suppress("UNCHECKED_CAST")
            target as Functions.FailableFunction<Any?, Any?, Throwable>
            target.apply(argument)
        }
        else -> {
            PathUtils.isNewer(
                (target as File).toPath(),
                argument as ChronoZonedDateTime<*>
            )
        }
    }

    /**
     * Kind 0 reports a video size, 1 cues, and any other kind track selection parameters.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                listener as AnalyticsListener
                target as AnalyticsListener.EventTime
                argument as VideoSize
                listener.onVideoSizeChanged(target, argument)
                // Both overloads are called, so a listener that implements either one receives the
                // size.
                listener.onVideoSizeChanged(
                    target,
                    argument.width,
                    argument.height,
                    argument.unappliedRotationDegrees,
                    argument.pixelWidthHeightRatio)
            }
            1 -> {
                listener as AnalyticsListener
                target as AnalyticsListener.EventTime
                argument as CueGroup
                listener.onCues(target, argument)
            }
            else -> {
                listener as AnalyticsListener
                target as AnalyticsListener.EventTime
                argument as TrackSelectionParameters
                listener.onTrackSelectionParametersChanged(target, argument)
            }
        }
    }

    /**
     * The downloaded file is passed on with the handler and model carried in target and argument.
     */
    override fun onComplete(file: File) {
        ModelManager.TaskHandler.b(
            target as ModelManager.TaskHandler,
            argument as Model,
            file
        )
    }

    /**
     * The consumer may throw any Throwable, and it propagates out of run unchanged.
     */
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        target as Functions.FailableConsumer<Any?, Throwable>
        target.accept(argument)
    }
}
