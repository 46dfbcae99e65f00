package com.syrino.android.data.models

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import timber.log.Timber
import java.io.Serializable

/**
 * A video to play: where it is (a hosted video's URL, or a page of a video service) and what it
 * belongs to.
 */
data class VideoSource(
    val id: Long,
    val url: String,
    val title: String = "",
    val spaceId: Long = -1,
) : Serializable
{
    companion object
    {
        // A video that cannot be played: logged, then passed on.
        @JvmStatic
        fun handleError(source: VideoSource, onError: MNConsumer<CommandError>?, error: CommandError)
        {
            Timber.w("Video ${source.id} could not be played: ${error.message}")
            MNCallback.safeInvoke(onError, error)
        }
    }
}
