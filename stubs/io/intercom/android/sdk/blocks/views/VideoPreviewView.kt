// Stand-in for the Intercom Android SDK (io.intercom.android:intercom-sdk): a video's thumbnail
// in a conversation, with a play button shown once the thumbnail is loaded.
package io.intercom.android.sdk.blocks.views

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

class VideoPreviewView(context: Context) : FrameLayout(context) {
    val thumbnail = ImageView(context).also { addView(it) }
    val playButton = ImageView(context).also {
        it.visibility = GONE
        addView(it)
    }

    companion object {
        /** The thumbnail is in: shows the play button. */
        @JvmStatic
        fun a(view: VideoPreviewView) {
            view.playButton.visibility = VISIBLE
        }
    }
}
