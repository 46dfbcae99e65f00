/*
 * Shows a video attachment's address as plain text: a text view is built in code and added to the
 * inflated layout, then filled from the model.
 */
package com.syrino.android.features.media.attachments.video

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.ui.components.todo.base.BaseComponent

/** Shows the attached video's address. */
class VideoAttachmentComponent(model: VideoAttachmentModel) : BaseComponent<VideoAttachmentComponent, VideoAttachmentModel>(model) {

    override val layoutResource: Int get() = R.layout.component_video_attachment

    private lateinit var text: TextView

    override fun onInitializeLayout(view: View) {
        // The layout's root must be a ViewGroup, or this cast throws.
        text = TextView(view.context).also { (view as ViewGroup).addView(it) }
    }

    override fun onPopulateView() {
        // A null address shows as empty text.
        text.text = model.videoUrl.orEmpty()
    }
}
