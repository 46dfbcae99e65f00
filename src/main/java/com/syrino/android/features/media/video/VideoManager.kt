package com.syrino.android.features.media.video

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.syrino.android.data.models.VideoSource

/** Plays videos: a video opens at its address in the app that the system picks for it. */
object VideoManager {

    /** The address the video plays from. */
    @JvmStatic
    fun getVideoUrl(source: VideoSource): String = source.url

    /** An intent that views [url], titled with the video's title. */
    @JvmStatic
    fun getVideoUrlIntent(source: VideoSource, url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, source.title)

    @JvmStatic
    fun launch(activity: Activity, source: VideoSource) {
        activity.startActivity(getVideoUrlIntent(source, getVideoUrl(source)))
    }
}
